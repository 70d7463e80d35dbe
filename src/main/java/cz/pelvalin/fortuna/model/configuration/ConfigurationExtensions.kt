package cz.pelvalin.fortuna.model.configuration

import fortuna.core.config.data.Configuration

/**
 * The address of the web view the configuration assigns to the key (the WEBVIEW_* constants of
 * Configuration), or null when it names none.
 */
fun Configuration.getWebViewUrl(key: String): String? = webViews?.get(key)

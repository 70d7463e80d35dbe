package cz.pelvalin.fortuna.fragments.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.getWebViewUrl

/** The web page the configuration names under [key] (its webViews map), null when it names none. */
internal fun webViewUrl(key: String): String? = ConfigurationManager.getConfiguration()?.getWebViewUrl(key)

/** A plain in-app web page for the screens that show a page of the web site. */
@SuppressLint("SetJavaScriptEnabled")
internal fun createWebPage(context: Context, url: String?): WebView =
    WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
        url?.let { loadUrl(it) }
    }

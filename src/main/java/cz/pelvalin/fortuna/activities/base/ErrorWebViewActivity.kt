package cz.pelvalin.fortuna.activities.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.config.data.Configuration
import org.koin.android.ext.android.inject

/**
 * Shown when the configuration cannot be loaded or the API reports an error state: the error page
 * that the configuration names (webViews "error"), else the translated server error as a page.
 * Back closes it, and the screen under it tries again.
 */
class ErrorWebViewActivity : AppCompatActivity() {

    private val translations: TranslationsRepository by inject()
    private val configuration: Configuration? by inject()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        val errorUrl = runCatching { configuration?.webViews?.get("error") }.getOrNull()
        if (errorUrl != null) {
            webView.loadUrl(errorUrl)
        } else {
            val message = android.text.TextUtils.htmlEncode(translations.translate("connection.server.failed"))
            webView.loadDataWithBaseURL(null, "<html><body><p>$message</p></body></html>", "text/html", "UTF-8", null)
        }
    }
}

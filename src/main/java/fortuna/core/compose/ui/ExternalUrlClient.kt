package fortuna.core.compose.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
internal class ExternalUrlClient(private val context: Context) :
    WebViewClient() {
    // Links are handed to an external app when one can handle them; otherwise the WebView loads them itself.
    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        val packageManager = context.packageManager
        // Without a package manager nothing can be resolved, so the WebView loads the link.
        return if (packageManager != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

            return if (intent.resolveActivity(packageManager) != null) {
                // Returning true stops the WebView from also loading the URL.
                ContextCompat.startActivity(context, intent, null)
                true
            } else {
                false
            }
        } else {
            false
        }
    }
}

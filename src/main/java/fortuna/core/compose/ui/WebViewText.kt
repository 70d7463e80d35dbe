/*
 * Renders an HTML string in Compose through a wrapped WebView, and keeps the last loaded html in
 * the view's tag so that recomposition reloads only when the string changes.
 */
package fortuna.core.compose.ui

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
@Composable
fun WebViewText(
    modifier: Modifier = Modifier,
    html: String
) {
    // The factory runs once per view; the update block reloads a later html value.
    AndroidView(
        factory = { context ->
            createWebView(
                context = context,
                html = html
            ).apply { tag = html }
        },
        modifier = modifier,
        update = { webView ->
            if (webView.tag != html) {
                // The factory has already loaded and tagged the first html, so the update pass
                // right after creation is skipped. Later passes reload only when the string
                // differs.
                webView.tag = html
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            }
        }
    )
}

private fun createWebView(
    context: Context,
    html: String
): WebView {
    return WebView(context).apply {
        // The background is transparent so that whatever is drawn behind the composable shows
        // through the page.
        setBackgroundColor(Color.Transparent.toArgb())
        webViewClient = ExternalUrlClient(context)

        with(settings) {
            loadsImagesAutomatically = true
            javaScriptEnabled = false
            defaultTextEncodingName = "utf-8"
        }

        loadDataWithBaseURL(
            null,
            html,
            "text/html",
            "UTF-8",
            null
        )
    }
}

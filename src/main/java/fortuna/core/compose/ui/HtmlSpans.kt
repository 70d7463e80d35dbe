package fortuna.core.compose.ui

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Parses the HTML into Android spans (links, bold, lists...) for a TextView. */
fun String.nativeHtmlToSpans(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)

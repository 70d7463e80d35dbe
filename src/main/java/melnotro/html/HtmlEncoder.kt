package melnotro.html

import android.text.TextUtils

/** Escapes a translation of the shared (web) sections for HTML: & < > " ' become entities. */
object HtmlEncoder {
    fun encode(value: String): String = TextUtils.htmlEncode(value)
}

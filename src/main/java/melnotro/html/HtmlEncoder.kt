package melnotro.html

import android.text.TextUtils

/**
 * Encodes the texts of the shared (web) translation sections for the app's HTML text views:
 * &, <, >, quotes and apostrophes become entities.
 */
object HtmlEncoder {
    fun encode(value: String): String = TextUtils.htmlEncode(value)
}

package fortuna.support

import android.util.Base64

/**
 * Encodes a numeric ticket id for the ticket web links (JalvedorHelper.buildUrl); ids that already
 * hold letters are passed on as they are. The app's own scheme is not in the tree: this stand-in
 * writes the id as URL-safe Base64 without padding.
 */
object TicketIdEncoder {
    fun encode(id: String): String =
        Base64.encodeToString(id.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}

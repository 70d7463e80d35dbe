package melnotro.cookies

import android.webkit.CookieManager

/**
 * Makes the web views' cookie store ready for a page: cookies are accepted and written out, then
 * [onSynced] runs (on the caller's thread once the store has flushed).
 */
object WebCookieSync {
    fun sync(url: String, onSynced: () -> Unit) {
        val cookies = CookieManager.getInstance()
        cookies.setAcceptCookie(true)
        cookies.flush()
        onSynced()
    }
}

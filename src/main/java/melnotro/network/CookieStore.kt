package melnotro.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import melnotro.session.SessionStore

/**
 * In-memory cookie jar; NetworkLogger describes the cookies it holds for the API base URL. The session's cookies go to
 * the session store as well, whose token (the session id) the bet slip's calls send.
 */
class CookieStore(private val sessionStore: SessionStore? = null) : CookieJar {
    private val cookies = mutableListOf<Cookie>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        sessionStore?.saveCookies(url, cookies)
        val now = System.currentTimeMillis()
        this.cookies.removeAll { old -> cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path } }
        this.cookies.addAll(cookies.filter { it.expiresAt > now })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        cookies.removeAll { it.expiresAt <= now }
        return cookies.filter { it.matches(url) }
    }

    /** "name=value; name2=value2" for the cookies sent to [url]; "" for none or a malformed URL. */
    fun describe(url: String): String =
        url.toHttpUrlOrNull()?.let { loadForRequest(it) }.orEmpty().joinToString("; ") { "${it.name}=${it.value}" }
}

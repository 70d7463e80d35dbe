package melnotro.util

import android.net.Uri

/** The hosts the configuration lets the web view open. */
object UrlWhitelist {
    /** Whether the host of [uri] is a listed host or lies under one (a listed "fortuna.cz" allows "www.fortuna.cz"). */
    fun isAllowed(whitelist: List<String>, uri: Uri): Boolean {
        val host = uri.host?.lowercase() ?: return false
        return whitelist.any { entry ->
            val allowed = (Uri.parse(entry).host ?: entry).lowercase().trimStart('.')
            host == allowed || host.endsWith(".$allowed")
        }
    }
}

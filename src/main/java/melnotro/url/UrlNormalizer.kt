@file:JvmName("UrlNormalizerKt")

package melnotro.url

/**
 * Endpoint addresses from the configuration serve as Retrofit base URLs, which must end in a slash.
 */
object UrlNormalizer {
    @JvmStatic
    fun normalize(url: String): String = if (url.endsWith("/")) url else "$url/"
}

/** The endpoint address as a base URL (ending in a slash). */
fun String.toUrl(): String = UrlNormalizer.normalize(this)

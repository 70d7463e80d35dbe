package melnotro.url

/** A link from a deep link's "url" parameter, trimmed; one without a scheme gets https. */
fun String?.fixUrl(): String? {
    val url = this?.trim() ?: return null
    return when {
        url.isEmpty() || url.contains("://") -> url
        url.startsWith("//") -> "https:$url"
        else -> "https://$url"
    }
}

package melnotro.utils

/**
 * A link from the configuration made ready for an HTML href: no link gives an empty string, a
 * link without a scheme gets https.
 */
fun prepareUrl(url: String?): String {
    val trimmed = url?.trim().orEmpty()
    return if (trimmed.isEmpty() || trimmed.contains("://")) trimmed else "https://$trimmed"
}

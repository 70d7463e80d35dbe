package melnotro.utils

/** A link from the configuration made ready to open: no link or a blank one gives null, a link without a scheme gets https. */
fun resolveUrl(url: String?): String? = prepareUrl(url).takeIf { it.isNotEmpty() }

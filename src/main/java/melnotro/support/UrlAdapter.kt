package melnotro.support

import melnotro.utils.prepareUrl

/** Makes a configured external link ready to open: a link without a scheme gets https. */
object UrlAdapter {
    @JvmStatic
    fun adapt(url: String): String = prepareUrl(url)
}

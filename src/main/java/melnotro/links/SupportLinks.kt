package melnotro.links

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager

/** A link given by its key in the configuration's url list becomes that url; anything else is the url itself. */
object SupportLinks {
    fun resolveUrl(url: String): String = ConfigurationManager.configuration?.getExternalUrl(url) ?: url
}

package melnotro.support

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import melnotro.resource.lookup.ResourceRepository
import melnotro.url.UrlNormalizer

/**
 * The address of a CMS picture (banner backgrounds, competition pictures) by its id: the CMS
 * endpoint of the loaded configuration followed by the id; the id alone while none is loaded.
 */
object DefaultResourceRepository : ResourceRepository {
    override fun getResource(resourceId: String): String {
        val cms = ConfigurationManager.getConfiguration()?.getEndpointUrl("cms") ?: return resourceId
        return UrlNormalizer.normalize(cms) + resourceId
    }
}

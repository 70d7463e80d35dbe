package melnotro.session

import android.net.Uri
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import fortuna.core.config.data.Configuration

/**
 * Opens a web page with the app's session: the configuration's "sessiontransfer" endpoint, given the
 * target in its "url" parameter, signs the browser in and forwards there. Without that endpoint the
 * target opens as it is.
 */
object SessionTransfer {
    fun transferSession(target: Uri): Uri {
        val endpoint = ConfigurationManager.configuration
            ?.getEndpointUrl(Configuration.ENDPOINT_SESSIONTRANSFER) ?: return target
        return Uri.parse(endpoint).buildUpon().appendQueryParameter("url", target.toString()).build()
    }
}

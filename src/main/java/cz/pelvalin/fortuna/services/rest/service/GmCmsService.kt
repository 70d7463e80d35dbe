package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.model.configuration.GmCmsChatScreenConfig
import cz.pelvalin.fortuna.services.rest.api.GmCmsApi
import fortuna.core.log.FortunaLogger

/**
 * Service for fetching GM CMS content (content management system).
 * Currently provides access to chat screen configuration.
 */
class GmCmsService(
    private val api: GmCmsApi,
) {
    /**
     * Fetches the chat screen configuration from GM CMS.
     *
     * @param platform The platform identifier (e.g. aos)
     * @return GmCmsChatScreenConfig if successful, null otherwise
     */
    suspend fun getChatConfiguration(
        platform: String = "aos",
    ): GmCmsChatScreenConfig? {
        // Any Exception, including coroutine cancellation, is logged and turned into null, so
        // callers cannot tell a failed request from absent configuration.
        return try {
            api.getChatConfiguration(platform)
        } catch (exception: Exception) {
            FortunaLogger.error(exception)
            null
        }
    }
}

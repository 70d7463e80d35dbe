/*
 * Suspend call that fetches the chat screen configuration for a channel; the url parameter has a
 * default and may be omitted.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.configuration.GmCmsChatScreenConfig
import retrofit2.http.GET
import retrofit2.http.Query

interface GmCmsApi {

    @GET("cms/chat")
    suspend fun getChatConfiguration(@Query("channel") channel: String, @Query("url") url: String = ""): GmCmsChatScreenConfig

}

package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.api.WebMessageApi
import fortuna.core.webmessage.data.WebMessageDto
import retrofit2.HttpException
import retrofit2.await
import java.io.IOException

/** Loads the web messages of the home page (webmessages/homepage). */
class WebMessageService internal constructor(private val api: WebMessageApi) {

    /** Over the API of the cached message service (ServiceRepositoryFactory). */
    constructor(service: melnotro.webmessage.WebMessageService) : this(service.api)

    /** A failed call answers Empty, like an empty list: the home page then shows no messages. */
    suspend fun getHomeMessages(): WebMessageResponse = try {
        val messages = api.getWebMessages("homepage").await()
        if (messages.isEmpty()) WebMessageResponse.Empty else WebMessageResponse.Data(messages)
    } catch (e: IOException) {
        WebMessageResponse.Empty
    } catch (e: HttpException) {
        WebMessageResponse.Empty
    }

    sealed class WebMessageResponse {
        data class Data(val messages: List<WebMessageDto>) : WebMessageResponse()

        object Empty : WebMessageResponse()
    }
}

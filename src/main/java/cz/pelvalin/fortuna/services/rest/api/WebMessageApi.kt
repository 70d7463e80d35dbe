/*
 * Fetches the web messages for a target given as a path segment, returning an unstarted Call that
 * the caller must execute or enqueue.
 */
package cz.pelvalin.fortuna.services.rest.api

import fortuna.core.webmessage.data.WebMessageDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

internal interface WebMessageApi {

    @GET("webmessages/{target}")
    fun getWebMessages(@Path("target") target: String): Call<List<WebMessageDto>>
}

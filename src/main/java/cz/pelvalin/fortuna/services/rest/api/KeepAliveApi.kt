/*
 * Keep-alive ping that carries the time since the last user action. The channel and refresh
 * headers default to mobile and true.
 */
package cz.pelvalin.fortuna.services.rest.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface KeepAliveApi {

    @GET("_keep-alive-native")
    fun keepAlive(@Query("millisFromLastAction") millisFromLastAction: Long,
                  @Header("channel") channel: String = "mobile",
                  @Header("refresh") refresh: Boolean = true): Call<Any?>
}

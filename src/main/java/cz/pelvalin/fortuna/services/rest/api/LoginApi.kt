/*
 * Native login and logout. Login posts a ClientLoginRequest and logout posts the notification
 * configuration, each returned as a Call the caller must run. ClientApi.logout posts the same type
 * to client/logout instead.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.client.ClientLoginRequest
import cz.pelvalin.fortuna.model.client.ClientLoginResponse
import cz.pelvalin.fortuna.model.client.ClientLogoutResponse
import cz.pelvalin.fortuna.model.notification.NotificationConfig
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {
    @POST("_login-native")
    fun login(@Body request: ClientLoginRequest): Call<ClientLoginResponse>

    @POST("_logout-native")
    fun logout(@Body config: NotificationConfig?): Call<ClientLogoutResponse>
}

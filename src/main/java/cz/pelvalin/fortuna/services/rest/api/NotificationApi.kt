/*
 * A single call that posts a NotificationConfig to notify/configure. It returns a Call, so the
 * caller decides whether to execute or enqueue it.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.notification.NotificationConfig
import cz.pelvalin.fortuna.model.notification.NotificationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationApi {

    /**
     * configure notifications
     */
    @POST("notify/configure")
    fun configure(@Body notificationConfig: NotificationConfig): Call<NotificationResponse>
}

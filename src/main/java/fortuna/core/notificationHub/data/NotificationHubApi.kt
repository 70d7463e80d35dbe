/*
 * Declares the Retrofit service for the notification hub. It lists notifications page by page,
 * marks them displayed or read, counts the new ones and deletes one by id. Every call is a suspend
 * function, so it must run inside a coroutine.
 */
package fortuna.core.notificationHub.data

import fortuna.core.notificationHub.data.model.NewNotificationsCount
import fortuna.core.notificationHub.data.model.NotificationLanguage
import fortuna.core.notificationHub.data.model.NotificationsDisplayedRequestBody
import fortuna.core.notificationHub.data.model.NotificationsReadRequestBody
import fortuna.core.notificationHub.data.model.NotificationsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationHubApi {

    /**
     * Retrofit leaves null query values out, so by default only size=10 and newOnly=false are
     * sent; lastId is passed to ask for the next page.
     */
    @GET("latest/notifications")
    suspend fun getNotifications(
        @Query("newOnly") newOnly: Boolean = false,
        @Query("language") language: NotificationLanguage? = null,
        @Query("size") pageSize: Int = 10,
        @Query("lastId") lastId: Long? = null
    ): NotificationsResponse

    @PATCH("latest/notifications/displayed")
    suspend fun notificationsDisplayed(
        @Body body: NotificationsDisplayedRequestBody
    )

    @PATCH("latest/notifications/read")
    suspend fun notificationsRead(
        @Body body: NotificationsReadRequestBody
    )

    @GET("latest/notifications/count/new")
    suspend fun getNewNotificationsCount(): NewNotificationsCount

    @DELETE("latest/notifications/{notificationId}")
    suspend fun deleteNotification(
        @Path("notificationId") notificationId: Long
    )
}

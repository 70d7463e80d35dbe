/*
 * Stateless internal wrapper around NotificationHubApi that forwards each call and adapts its
 * arguments on the way. It renames the paging id to lastId, wraps id lists into request bodies,
 * and turns a missing new-notification count into zero. Since nothing is shared between calls,
 * they can run in any order.
 */
package fortuna.core.notificationHub.domain.service

import fortuna.core.notificationHub.data.NotificationHubApi
import fortuna.core.notificationHub.data.model.NotificationLanguage
import fortuna.core.notificationHub.data.model.NotificationsDisplayedRequestBody
import fortuna.core.notificationHub.data.model.NotificationsReadRequestBody

internal class NotificationHubService(
    private val api: NotificationHubApi,
) {

    // The api's third parameter is left at its default value
    suspend fun getNotifications(
        loadNew: Boolean = false,
        language: NotificationLanguage? = null,
        idOfLastLoadedNotification: Long? = null
    ) = api.getNotifications(loadNew, language, lastId = idOfLastLoadedNotification)

    suspend fun deleteNotification(notificationId: Long) {
        api.deleteNotification(notificationId)
    }

    /**
     * A response whose count is null yields 0, so callers always get a plain Int.
     */
    suspend fun getNewNotificationsCount(): Int = api.getNewNotificationsCount().count ?: 0

    /**
     * The ids are sent unchanged inside a NotificationsDisplayedRequestBody; markNotificationsRead
     * does the same with NotificationsReadRequestBody.
     */
    suspend fun markNotificationsDisplayed(notificationIds: List<Long>) {
        api
            .notificationsDisplayed(
                NotificationsDisplayedRequestBody(notificationIds)
            )
    }

    suspend fun markNotificationsRead(notificationIds: List<Long>) {
        api
            .notificationsRead(
                NotificationsReadRequestBody(notificationIds)
            )
    }
}

package melnotro.notification2

import fortuna.core.notificationHub.data.model.NotificationDto
import kotlinx.coroutines.flow.Flow
import melnotro.notification.NotificationsResult

/**
 * The notification hub's notifications: pages loaded from the hub service, notifications pushed over the socket,
 * and the count of new ones.
 */
interface NotificationRepository {
    /**
     * Unlike the other methods, this one does not suspend and returns nothing to the caller.
     */
    fun saveNotification(notification: NotificationDto)

    suspend fun notificationsDisplayed(ids: Set<Long>)

    suspend fun notificationRead(id: Long)

    /** False when the service refused the deletion. */
    suspend fun deleteNotification(id: Long): Boolean

    suspend fun loadFirstPage()

    suspend fun loadNextPage()

    fun observeNotifications(): Flow<NotificationsResult?>

    fun observeUnreadCount(): Flow<Int?>
}

package fortuna.core.notificationHub.data.model

/**
 * One page of notifications; a null hasNext ends paging.
 */
data class NotificationsResponse(
    val notifications: List<NotificationDto?>? = null,
    val hasNext: Boolean? = null,
)

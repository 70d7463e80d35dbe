package fortuna.core.notificationHub.data.model

/**
 * Body of the request that marks the given notifications as read.
 */
data class NotificationsReadRequestBody(
    val notificationIds: List<Long>,
)

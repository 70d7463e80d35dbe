package fortuna.core.notificationHub.data.model

/**
 * Body of the request that marks the given notifications as displayed.
 */
data class NotificationsDisplayedRequestBody(
    val notificationIds: List<Long>,
)

package fortuna.core.notificationHub.data.model

/**
 * The links of a marketing notification; the app opens only the Android one.
 */
data class NotificationUrls(
    val androidUrl: String? = null,
)

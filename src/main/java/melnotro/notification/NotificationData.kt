/*
 * Carries one notification hub entry: its id, status and type, plus a time, headline, message,
 * image and navigation link, any of which may be null.
 */
package melnotro.notification

import fortuna.core.notificationHub.data.model.NotificationType
import fortuna.core.notificationHub.domain.model.NotificationStatus
import org.joda.time.DateTime

data class NotificationData(
    val notificationId: Long,
    val status: NotificationStatus,
    val dateTime: DateTime?,
    val headline: String?,
    val message: String?,
    val imageUrl: String?,
    val navigationUrl: String?,
    val notificationType: NotificationType,
)

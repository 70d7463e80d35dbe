/*
 * Describes one row of the notification list: non-null headline and message, status, type icon,
 * optional time and image, a pending-deletion flag, and click and delete callbacks.
 */
package melnotro.notifications

import fortuna.core.notificationHub.domain.model.NotificationStatus
import org.joda.time.DateTime

data class NotificationItem(
    val id: Long,
    val headline: String,
    val message: String,
    val status: NotificationStatus,
    val notificationTypeIcon: Int,
    val dateTime: DateTime?,
    val imageUrl: String?,
    val deletionPending: Boolean,
    val onClicked: () -> Unit,
    val onDeleteRequested: () -> Boolean,
)

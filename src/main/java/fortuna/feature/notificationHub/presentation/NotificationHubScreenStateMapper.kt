/*
 * Turns loaded notifications and a set of UI callbacks into the hub's screen state. mapToState
 * first builds one header from a translated title and the settings and close callbacks. For an
 * empty list it returns an Empty state with a translated title and message. Otherwise it returns a
 * Data state with one item per notification. Each item gets its own click and delete lambdas that
 * already capture that notification's id, URL and status, so the view can call them without
 * arguments.
 */
package fortuna.feature.notificationHub.presentation

import fortuna.core.localisation.domain.StringKey
import fortuna.core.notificationHub.data.model.NotificationType
import fortuna.core.notificationHub.domain.model.NotificationStatus
import melnotro.icons.NotificationIcons
import melnotro.strings.StringProvider
import melnotro.notifications.NotificationHeaderState
import melnotro.notifications.NotificationItem
import melnotro.dateformat.DateFormatter
import melnotro.notification.NotificationData

internal class NotificationHubScreenStateMapper(
    private val string: StringProvider,
    private val dateTimeFormat: DateFormatter,
) {
    /**
     * loadNextPage may be null and is handed to the Data state unchanged. The date formatter is
     * passed along rather than used here, so item dates stay unformatted at this stage.
     */
    fun mapToState(
        notifications: List<NotificationData>,
        pendingDeletionId: Long?,
        onSettingsClicked: () -> Unit,
        onCloseClicked: () -> Unit,
        loadNextPage: (() -> Unit)?,
        notificationRangeDisplayed: (Long, Long) -> Unit,
        onNotificationClicked: (Long, String?, NotificationStatus) -> Unit,
        onDeleteNotificationRequested: (Long) -> Boolean,
    ): NotificationsState {
        val headerState = NotificationHeaderState(
            string.translate(StringKey.NOTIFICATION_HUB_HEADER_TITLE),
            onSettingsClicked,
            onCloseClicked,
        )

        // With an empty list, pendingDeletionId, loadNextPage and notificationRangeDisplayed are
        // dropped, because the Empty state carries only the header and the two texts.
        return if (notifications.isEmpty()) {
            NotificationsState.Empty(
                headerState,
                string.translate(StringKey.NOTIFICATION_HUB_EMPTY_TITLE),
                string.translate(StringKey.NOTIFICATION_HUB_EMPTY_MESSAGE),
            )
        } else {
            // Items keep the input order. For example, with pendingDeletionId 7 and notifications
            // 5, 7 and 9, only the second item is flagged as pending; a null id flags none.
            val notificationItems = notifications.map { notification ->
                mapNotificationItem(
                    notification = notification,
                    isDeletionPending = notification.notificationId == pendingDeletionId,
                    onClicked = { onNotificationClicked(notification.notificationId, notification.navigationUrl, notification.status) },
                    onDeleteRequested = { onDeleteNotificationRequested(notification.notificationId) },
                )
            }
            NotificationsState.Data(
                headerState,
                notificationItems,
                dateTimeFormat,
                pendingDeletionId,
                loadNextPage,
                notificationRangeDisplayed,
            )
        }
    }

    private fun mapNotificationItem(
        notification: NotificationData,
        isDeletionPending: Boolean,
        onClicked: () -> Unit,
        onDeleteRequested: () -> Boolean,
    ): NotificationItem {
        // Only bonus-assignment notifications get a distinct icon; marketing and every other type
        // show the marketing icon.
        val icon = when (notification.notificationType) {
            NotificationType.BONUS_ASSIGNMENT_NOTIFICATION -> NotificationIcons.BONUS_ASSIGNMENT
            NotificationType.MARKETING_NOTIFICATION -> NotificationIcons.MARKETING
            else -> NotificationIcons.MARKETING // Default fallback
        }

        // The headline and message are converted with toString, so the shown text is whatever
        // their own type's toString returns.
        return NotificationItem(
            notification.notificationId,
            notification.headline.toString(),
            notification.message.toString(),
            notification.status,
            icon,
            notification.dateTime,
            notification.imageUrl,
            isDeletionPending,
            onClicked,
            onDeleteRequested,
        )
    }
}

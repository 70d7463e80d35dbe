package fortuna.feature.notificationHub.presentation

import melnotro.dateformat.DateFormatter
import melnotro.notifications.NotificationHeaderState
import melnotro.notifications.NotificationItem

/**
 * Every variant exposes a header, so callers can read it without checking which variant they hold.
 */
sealed interface NotificationsState {
    val header: NotificationHeaderState

    /**
     * Initial and LoadingFirstPage both hold only a header; the same header in each never makes them equal.
     */
    data class Initial(override val header: NotificationHeaderState) : NotificationsState

    data class LoadingFirstPage(override val header: NotificationHeaderState) : NotificationsState

    data class Empty(
        override val header: NotificationHeaderState,
        val title: String,
        val message: String,
    ) : NotificationsState

    /** nextPage is null when there is no further page to load. */
    data class Data(
        override val header: NotificationHeaderState,
        val notifications: List<NotificationItem>,
        val dateTimeFormat: DateFormatter,
        val pendingDeletionId: Long?,
        val nextPage: (() -> Unit)?,
        val notificationRangeDisplayed: (Long, Long) -> Unit,
    ) : NotificationsState
}

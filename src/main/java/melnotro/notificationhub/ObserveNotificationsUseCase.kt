package melnotro.notificationhub

import kotlinx.coroutines.flow.Flow
import melnotro.notification.NotificationsResult
import melnotro.notification2.NotificationRepository

/** The loaded notifications of the hub; null while the first page loads. */
class ObserveNotificationsUseCase(private val repository: NotificationRepository) {
    operator fun invoke(): Flow<NotificationsResult?> = repository.observeNotifications()
}

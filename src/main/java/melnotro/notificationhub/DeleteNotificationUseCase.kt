package melnotro.notificationhub

import melnotro.notification2.NotificationRepository

/** Deletes one notification; false when the service refused. */
class DeleteNotificationUseCase(private val repository: NotificationRepository) {
    suspend operator fun invoke(id: Long): Boolean = repository.deleteNotification(id)
}

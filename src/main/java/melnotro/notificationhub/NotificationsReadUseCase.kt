package melnotro.notificationhub

import melnotro.notification2.NotificationRepository

/** Marks one notification as read (the user opened it). */
class NotificationsReadUseCase(private val repository: NotificationRepository) {
    suspend operator fun invoke(id: Long) = repository.notificationRead(id)
}

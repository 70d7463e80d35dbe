package melnotro.notificationhub

import melnotro.notification2.NotificationRepository

/** Tells the hub service that these notifications were shown; new ones stop counting as unread. */
class NotificationsDisplayedUseCase(private val repository: NotificationRepository) {
    suspend operator fun invoke(ids: Set<Long>) = repository.notificationsDisplayed(ids)
}

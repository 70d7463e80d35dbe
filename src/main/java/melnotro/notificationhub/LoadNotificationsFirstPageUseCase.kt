package melnotro.notificationhub

import melnotro.notification2.NotificationRepository

/** Drops the loaded notifications and loads the first page again. */
class LoadNotificationsFirstPageUseCase(private val repository: NotificationRepository) {
    suspend operator fun invoke() = repository.loadFirstPage()
}

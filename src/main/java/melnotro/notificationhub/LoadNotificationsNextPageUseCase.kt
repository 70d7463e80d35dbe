package melnotro.notificationhub

import melnotro.notification2.NotificationRepository

/** Appends the next page of notifications, if there is one. */
class LoadNotificationsNextPageUseCase(private val repository: NotificationRepository) {
    suspend operator fun invoke() = repository.loadNextPage()
}

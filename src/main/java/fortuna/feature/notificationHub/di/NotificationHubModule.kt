/*
 * Registers the notification hub's dependencies with Koin: its view model, the screen-state
 * mapper, one repository and six use cases. Everything except the repository is a factory, so each
 * injection gets a fresh instance. The repository is a single instance exposed under the
 * NotificationRepository type, so everything that asks for that type shares one object.
 */
package fortuna.feature.notificationHub.di

import fortuna.core.notificationHub.data.repository.NotificationHubRepositoryImpl
import fortuna.feature.notificationHub.presentation.NotificationHubScreenStateMapper
import fortuna.feature.notificationHub.presentation.NotificationHubViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import melnotro.notification2.NotificationRepository
import melnotro.notificationhub.DeleteNotificationUseCase
import melnotro.notificationhub.LoadNotificationsFirstPageUseCase
import melnotro.notificationhub.LoadNotificationsNextPageUseCase
import melnotro.notificationhub.NotificationsDisplayedUseCase
import melnotro.notificationhub.NotificationsReadUseCase
import melnotro.notificationhub.ObserveNotificationsUseCase

val notificationHubModule = module {
    // viewModelOf builds the view model from its constructor reference, resolving each parameter
    // from the Koin graph, and ties its lifetime to the Android ViewModel store.
    viewModelOf(::NotificationHubViewModel)
    factoryOf(::NotificationHubScreenStateMapper)
    // One repository keeps the loaded pages and the unread count for the hub, its toolbar bell and the socket listener.
    singleOf(::NotificationHubRepositoryImpl) bind NotificationRepository::class
    // A new use case is built on every injection, so no instance is shared between the callers
    // that receive one.
    factoryOf(::ObserveNotificationsUseCase)
    factoryOf(::LoadNotificationsFirstPageUseCase)
    factoryOf(::LoadNotificationsNextPageUseCase)
    factoryOf(::NotificationsDisplayedUseCase)
    factoryOf(::NotificationsReadUseCase)
    factoryOf(::DeleteNotificationUseCase)
}

/*
 * Koin module that keeps one shared ListenInAppNotificationUseCase and builds the listeners and
 * LifecycleObserver anew on each request.
 */
package fortuna.core.inAppNotification.di

import fortuna.core.inAppNotification.domain.ListenInAppNotificationUseCase
import melnotro.lifecycle.LifecycleObserver
import melnotro.notification3.InAppNotificationListener
import melnotro.notification3.NotificationHubListener
import org.koin.dsl.module

val inAppNotificationModule =
    module {
        // Each get() is resolved by type from the Koin graph when this single is first requested.
        single { ListenInAppNotificationUseCase(get(), get(), get(), get(), get(), get()) }
        factory { InAppNotificationListener(get()) }
        factory { NotificationHubListener(get()) }
        factory { LifecycleObserver() }
    }

package fortuna.feature.notificationHub.di

import fortuna.feature.notificationHub.presentation.NotificationHubScreenStateMapper
import fortuna.feature.notificationHub.presentation.NotificationHubViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The mapper keeps no state, so factoryOf creates a fresh instance for each injection.
 */
val notificationHubModule = module {
    viewModelOf(::NotificationHubViewModel)
    factoryOf(::NotificationHubScreenStateMapper)
}

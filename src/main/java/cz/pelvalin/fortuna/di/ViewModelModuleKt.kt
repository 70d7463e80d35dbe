package cz.pelvalin.fortuna.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each entry registers a Koin factory object; a view model whose factory is missing from this list
 * cannot be resolved through viewModel injection.
 */
val viewModelModule: Module =
    module {
        viewModel(definition = RemoteConfigViewModelFactory)
        viewModel(definition = StreamViewModelFactory)
        viewModel(definition = JalvedorEnhancementDetailViewModelFactory)
        viewModel(definition = FilterLeaguesViewModelFactory)
        viewModel(definition = ClientDataViewModelFactory)
        viewModel(definition = ClientSessionViewModelFactory)
        viewModel(definition = ClientLimitsViewModelFactory)
        viewModel(definition = AccountOverviewViewModelFactory)
        viewModel(definition = ClientNotificationsViewModelFactory)
        viewModel(definition = ClientSettingsViewModelFactory)
        viewModel(definition = ClientProfileViewModelFactory)
        viewModel(definition = MatchesViewModelFactory)
        viewModel(definition = TopLiveEventsViewModelFactory)
    }

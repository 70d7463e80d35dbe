/*
 * Collects the app's view model definitions into one Koin module, viewModelModule, which must be
 * loaded before any of these types can be injected. Most entries pass a factory object straight in
 * as the definition. Others wrap a call in a lambda that forwards the scope and parameters, at
 * times casting the result to the class it should be registered under. One entry is a plain
 * factory rather than a view model, and one named scope holds the shared live detail view model.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.EndpointViewModel
import cz.pelvalin.fortuna.viewmodel.HomepageBettingViewModel
import cz.pelvalin.fortuna.viewmodel.LoginViewModel
import cz.pelvalin.fortuna.viewmodel.RemoteConfigOverwriteViewModel
import cz.pelvalin.fortuna.viewmodel.SnackbarViewModel
import cz.pelvalin.fortuna.viewmodel.WebviewViewModel
import fortuna.core.chat.presentation.ChatViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.module.Module
import org.koin.dsl.module

val viewModelModule: Module =
    module {
        // The type each definition produces is the class it is registered under; factory objects
        // from this package receive the resolving scope and the caller's parameters on each
        // request.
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
        viewModel(definition = MatchesViewModelDefinition)
        viewModel(definition = TopLiveEventsViewModelFactory)
        viewModel(definition = AnalysesViewModelDefinition)
        viewModel(definition = BetBuilderInfoViewModelFactory)
        viewModel(definition = BetBuilderViewModelFactory)
        // Lambda entries forward this, the resolving scope, and it, the parameters, to a creator
        // function on the factory object.
        viewModel { BootstrapViewModelFactory.createBootstrapViewModel(this, it) }
        viewModel(definition = BranchOfficeViewModelDefinition)
        viewModel(definition = BrandOverviewViewModelFactory)
        viewModel(definition = BrandViewModelFactory)
        viewModel { CasinoGamesViewModelFactory.createCasinoGamesViewModel(this, it) }
        // The cast gives the lambda the ChatViewModel return type, which Koin uses as the key for
        // this definition; the other cast entries below work the same way.
        viewModel { ChatViewModelDefinition()(this, it) as ChatViewModel }
        viewModel(definition = CmsViewModelFactory)
        viewModel(definition = ConnectivityViewModelDefinition)
        viewModel(definition = EmptyViewModelDefinition)
        viewModel { EndpointViewModelDefinition()(this, it) as EndpointViewModel }
        viewModel { HomepageBettingViewModelDefinition()(this, it) as HomepageBettingViewModel }
        viewModel(definition = JalvedorViewModelFactory)
        viewModel { KeyboardViewModelFactory.createKeyboardViewModel(this, it) }
        viewModel(definition = LiveDetailViewModelDefinition)
        viewModel { LiveEventsOverviewViewModelFactory.createLiveEventsOverviewViewModel(this, it) }
        viewModel(definition = LocalisedBrandViewModelFactory)
        viewModel { LoginViewModelDefinition()(this, it) as LoginViewModel }
        viewModel(definition = MainSearchViewModelDefinition)
        viewModel(definition = MainViewModelDefinition)
        viewModel { MarathonViewModelFactory.createMarathonViewModel(this, it) }
        // Declared with factory instead of viewModel, so Koin keeps it as a plain factory
        // definition that makes a new instance on every get.
        factory { MatchDetailViewModelFactory.createMatchDetailViewModel(this, it) }
        viewModel(definition = MatchViewModelFactory)
        viewModel(definition = NotificationSettingsViewModelDefinition)
        viewModel(definition = NuveiCashierViewModelFactory)
        viewModel { RemoteConfigOverwriteViewModelDefinition()(this, it) as RemoteConfigOverwriteViewModel }
        // Inside with, the call can use both the definition object and the resolving scope as
        // implicit receivers, with the parameters passed explicitly.
        viewModel { with(SimpleTicketViewModelDefinition) { createSimpleTicketViewModel(it) } }
        viewModel { SnackbarViewModelDefinition()(this, it) as SnackbarViewModel }
        viewModel(definition = TermsAndConditionsViewModelDefinition)
        viewModel(definition = TicketCheckViewModelFactory)
        viewModel(definition = TicketDetailViewModelDefinition)
        viewModel(definition = TicketListViewModelDefinition)
        viewModel(definition = TicketScannerViewModelFactory)
        viewModel(definition = TicketViewModelFactory)
        viewModel { with(TicketsViewModelDefinition) { createTicketsViewModel(it) } }
        viewModel { TopPrematchEventsViewModelFactory.createTopPrematchEventsViewModel(this, it) }
        viewModel(definition = TournamentViewModelFactory)
        viewModel { UserViewModelFactory.createUserViewModel(this, it) }
        viewModel(definition = VegasDownloadViewModelFactory)
        viewModel { WebviewViewModelDefinition()(this, it) as WebviewViewModel }
        // Live detail screens share one view model through this named scope.
        scope(named("SHARED_LIVE_DETAIL_VIEWMODEL")) {
            // The register call runs with the scope DSL as receiver, so its definitions are
            // resolvable only from scope instances created under this name, not from the root
            // scope.
            with(ComposeSharedLiveDetailViewModelDefinition) { registerComposeSharedLiveDetailViewModel() }
        }
    }

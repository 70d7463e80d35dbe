/*
 * Registers the app's Android ViewModels and a few helper objects with Koin, so screens can obtain
 * them with their dependencies already supplied. Each entry is a definition. viewModelOf builds
 * from a constructor reference, viewModel with a lambda calls the constructor with get() for each
 * argument, and factory or factoryOf builds a fresh plain object on every request. Every get() is
 * resolved by type from definitions in this module or in other loaded modules, so a definition
 * only works once all its argument types are registered somewhere. A named scope holds a separate
 * live detail ViewModel and a state mapper that are shared within one scope instance.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.fragments.prematch.StakeSplitViewModel
import cz.pelvalin.fortuna.viewmodel.AccountOverviewViewModel
import cz.pelvalin.fortuna.viewmodel.BetBuilderInfoViewModel
import cz.pelvalin.fortuna.viewmodel.BetBuilderViewModel
import cz.pelvalin.fortuna.viewmodel.JalvedorEnhancementDetailViewModel
import cz.pelvalin.fortuna.viewmodel.BootstrapViewModel
import cz.pelvalin.fortuna.viewmodel.BranchOfficeViewModel
import cz.pelvalin.fortuna.viewmodel.CasinoGamesViewModel
import cz.pelvalin.fortuna.viewmodel.EndpointViewModel
import cz.pelvalin.fortuna.viewmodel.FilterLeaguesViewModel
import cz.pelvalin.fortuna.viewmodel.HomepageBettingViewModel
import cz.pelvalin.fortuna.viewmodel.LiveDetailViewModel
import cz.pelvalin.fortuna.viewmodel.LiveEventsOverviewViewModel
import cz.pelvalin.fortuna.viewmodel.LoginViewModel
import cz.pelvalin.fortuna.viewmodel.MainViewModel
import cz.pelvalin.fortuna.viewmodel.MarathonViewModel
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import cz.pelvalin.fortuna.viewmodel.MatchesViewModel
import cz.pelvalin.fortuna.viewmodel.NotificationSettingsViewModel
import cz.pelvalin.fortuna.viewmodel.NuveiCashierViewModel
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import cz.pelvalin.fortuna.viewmodel.RemoteConfigOverwriteViewModel
import cz.pelvalin.fortuna.viewmodel.SimpleTicketViewModel
import cz.pelvalin.fortuna.viewmodel.SnackbarViewModel
import cz.pelvalin.fortuna.viewmodel.StreamViewModel
import cz.pelvalin.fortuna.viewmodel.TermsAndConditionsViewModel
import cz.pelvalin.fortuna.viewmodel.TicketAcceptedViewModel
import cz.pelvalin.fortuna.viewmodel.TicketCheckViewModel
import cz.pelvalin.fortuna.viewmodel.TicketDetailViewModel
import cz.pelvalin.fortuna.viewmodel.TicketListViewModel
import cz.pelvalin.fortuna.viewmodel.TicketScannerViewModel
import cz.pelvalin.fortuna.viewmodel.TicketViewModel
import cz.pelvalin.fortuna.viewmodel.TicketsViewModel
import cz.pelvalin.fortuna.viewmodel.TopLiveEventsViewModel
import cz.pelvalin.fortuna.viewmodel.TopPrematchEventsViewModel
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import cz.pelvalin.fortuna.viewmodel.WebviewViewModel
import cz.pelvalin.fortuna.viewmodel.prematch.PrematchDetailViewModelImpl

import fortuna.core.chat.presentation.ChatViewModel
import fortuna.feature.live.presentation.LiveDetailOverviewStateMapper

import melnotro.chat.ChatFactoryBinding
import melnotro.chat.ChatFactoryType
import fortuna.viewmodel.types.AnalysesViewModel
import melnotro.viewmodels.ClientAccountViewModel
import melnotro.viewmodels.ClientDataViewModel
import melnotro.viewmodels.ClientLimitsViewModel
import melnotro.viewmodels.ClientNotificationsViewModel
import melnotro.viewmodels.ClientProfileViewModel
import melnotro.viewmodels.ClientSessionViewModel
import melnotro.viewmodels.ClientSettingsViewModel
import fortuna.viewmodel.types.CmsViewModel
import melnotro.viewmodels.ConnectivityViewModel
import melnotro.viewmodels.DualDependencyViewModel
import melnotro.viewmodels.EmptyViewModel
import melnotro.viewmodels.FollowingViewModel
import melnotro.viewmodels.KeyboardViewModel
import melnotro.viewmodels.MainSearchViewModel
import melnotro.viewmodels.RemoteConfigViewModel
import melnotro.viewmodels.SessionHolder
import melnotro.viewmodels.SingleDependencyViewModel
import melnotro.viewmodels.SingleRepositoryViewModel
import melnotro.viewmodels.UfcStatisticsDetailViewModel
import melnotro.viewmodels.UfcStatisticsViewModel
import melnotro.viewmodels.VegasDownloadViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Declared internal, so only code in the same Kotlin module can add it to the list of modules Koin
 * starts with. Definitions here are built only when first requested, so a missing dependency
 * surfaces at runtime on that request rather than at start-up.
 */
internal val viewModelModule = module {
    // viewModelOf passes a get() for every constructor parameter. Adding a parameter to one of
    // these constructors therefore needs no edit here, only a definition of the new type
    // somewhere.
    viewModelOf(::RemoteConfigOverwriteViewModel)
    viewModelOf(::LoginViewModel)
    viewModelOf(::WebviewViewModel)
    // Named arguments tie each get() to its parameter by name, so reordering the constructor's
    // parameters does not change what is injected.
    viewModel {
        TermsAndConditionsViewModel(
            analytics = get(),
            connectivityMonitor = get(),
            configuration = get(),
            endpointRepository = get(),
            authenticationRepository = get(),
            remoteConfigRepository = get()
        )
    }
    // A positional get() infers its type from the parameter in the same position. Reordering
    // parameters of different types still compiles and injects correctly, but adding or removing a
    // parameter means editing this call.
    viewModel { TicketViewModel(get()) }
    // Definitions in this block are visible only through a Koin scope created with this qualifier.
    // The ViewModel declared here is distinct from the root-level LiveDetailViewModel definition
    // further down.
    scope(named("SHARED_LIVE_DETAIL_VIEWMODEL")) {
        // These ten positional get() calls build the same constructor as the ten named arguments
        // in the root-level definition below, so a constructor change must be mirrored in both
        // places. Each call is resolved only by type, so two parameters of the same type would
        // receive the same definition.
        viewModel { LiveDetailViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
    // This second block registers under the same qualifier as the block above, so the mapper and
    // the scoped LiveDetailViewModel are available from one scope instance.
    scope(named("SHARED_LIVE_DETAIL_VIEWMODEL")) {
        // scoped keeps one mapper per scope instance, so everything resolving it inside the same
        // live detail scope shares it, and the instance is dropped when that scope is closed.
        // Outside such a scope, the root factoryOf at the end of the module supplies a new mapper
        // per request.
        scoped { LiveDetailOverviewStateMapper(get()) }
    }
    viewModel {
        TicketsViewModel(
            repoAuth = get(),
            repoWebsocket = get(),
            analytics = get(),
            configuration = get(),
            resources = get()
        )
    }
    viewModel {
        SimpleTicketViewModel(
            repoAuth = get(),
            analytics = get(),
            repoWebsocket = get(),
            resources = get()
        )
    }
    viewModel {
        RemoteConfigViewModel(
            remoteConfigRepository = get(),
            authenticationRepository = get(),
            analytics = get()
        )
    }
    viewModel { StreamViewModel(get(), get(), get(), get()) }
    viewModel { JalvedorEnhancementDetailViewModel(get(), get(), get()) }
    viewModel { FilterLeaguesViewModel(get(), get(), get(), get(), get(), get()) }
    // Takes no dependencies, so Koin only manages its creation and lifecycle. Each
    // ViewModelStoreOwner that asks for it keeps its own instance.
    viewModel { ClientDataViewModel() }
    viewModel { ClientSessionViewModel() }
    // Five positional arguments are each resolved by the type of the matching constructor
    // parameter.
    viewModel { ClientLimitsViewModel(get(), get(), get(), get(), get()) }
    viewModel {
        AccountOverviewViewModel(
            connectivityMonitor = get(),
            analytics = get(),
            emailVerificationStore = get(),
            msisdnVerificationStore = get(),
            identityVerificationStore = get(),
            accountVerificationRemoteConfig = get(),
            remoteConfigRepository = get()
        )
    }
    viewModel {
        ClientSettingsViewModel(
            analytics = get(),
            connectivityMonitor = get(),
            authenticationRepository = get(),
            countryService = get(),
            csrf = get(),
            featureNotificationRepository = get(),
            messagingScope = get(),
            remoteConfigRepository = get()
        )
    }
    viewModel {
        ClientNotificationsViewModel(
            analytics = get(),
            connectivityMonitor = get(),
            authenticationRepository = get(),
            csrf = get(),
            scope = get()
        )
    }
    viewModel {
        ClientProfileViewModel(
            analytics = get(),
            connectivityMonitor = get(),
            authenticationRepository = get(),
            csrf = get(),
            remoteConfigRepository = get(),
            scope = get()
        )
    }
    viewModel { ClientAccountViewModel(get()) }
    viewModel {
        TopLiveEventsViewModel(
            analytics = get(),
            homeRepository = get(),
            timeHelper = get(),
            eventAnalyticsPublisher = get(),
            jalvedorRepository = get(),
            connectivityMonitor = get(),
            remoteConfigRepository = get(),
            navigator = get()
        )
    }
    viewModel {
        LiveEventsOverviewViewModel(
            connectivityMonitor = get(),
            analytics = get(),
            eventAnalyticsPublisher = get(),
            homeRepository = get(),
            timeHelper = get(),
            jalvedorRepository = get(),
            remoteConfigRepository = get(),
            navigator = get(),
        )
    }
    viewModel {
        TopPrematchEventsViewModel(
            analytics = get(),
            connectivityMonitor = get(),
            eventAnalyticsPublisher = get(),
            homeRepository = get(),
            timeHelper = get(),
            remoteConfigRepository = get(),
            jalvedorRepository = get(),
            navigator = get()
        )
    }
    // isFortunka is resolved through a named qualifier, so it takes the definition registered
    // under ProductFlavorQualifier.FORTUNKA rather than an unqualified definition of the same
    // type. The lambda form lets this single argument carry that qualifier.
    viewModel {
        BootstrapViewModel(
            registrationAutologinRepository = get(),
            bootstrapRepository = get(),
            consumer = get(),
            isFortunka = get(named(ProductFlavorQualifier.FORTUNKA))
        )
    }
    viewModelOf(::EndpointViewModel)
    viewModel { KeyboardViewModel(get()) }
    viewModel { MarathonViewModel(get()) }
    viewModel { CasinoGamesViewModel(get()) }
    // Declared with factory rather than viewModel. Each get() therefore builds a new
    // MatchDetailViewModel that Koin does not keep in a ViewModelStore or tie to a screen's
    // lifecycle.
    factory { MatchDetailViewModel(get(), get(), get()) }
    // SessionHolder is registered as a ViewModel, so its instance lasts as long as the owner that
    // requested it, and two different owners receive two separate holders.
    viewModel { SessionHolder(get()) }
    viewModel {
        UserViewModel(
            accountVerificationFeatureFlag = get(),
            accountVerificationRemoteConfig = get(),
            emailVerificationStore = get(),
            msisdnVerificationStore = get(),
            identityVerificationStore = get(),
            analytics = get(),
            connectivityMonitor = get(),
            clientDataRepository = get(),
            remoteConfigRepository = get()
        )
    }
    viewModel { MatchesViewModel(get(), get()) }
    viewModel { MainSearchViewModel(get(), get(), get(), get()) }
    // This root-level definition answers LiveDetailViewModel requests made outside the shared live
    // detail scope. savedStateHandle is requested with get() like the other arguments; Koin's
    // ViewModel definitions supply the handle belonging to the ViewModel being created.
    // chatFactoryType is satisfied by the factoryOf binding at the end of the module.
    viewModel {
        LiveDetailViewModel(
            eventsRepository = get(),
            jalvedorRepository = get(),
            connectivityMonitor = get(),
            chatViewModel = get(),
            chatFactoryType = get(),
            safeSaveMethod = get(),
            notificationRepository = get(),
            analytics = get(),
            savedStateHandle = get(),
            resourceProvider = get()
        )
    }
    viewModel { ConnectivityViewModel(get(), get()) }
    viewModel {
        TicketListViewModel(
            repoAuth = get(),
            analytics = get(),
            repository = get(),
            repoWebsocket = get(),
            sharedPrefs = get(),
            remoteConfigRepository = get(),
            resources = get()
        )
    }
    viewModel {
        TicketDetailViewModel(
            repoAuth = get(),
            analytics = get(),
            repository = get(),
            repoWebsocket = get(),
            sharedPrefs = get(),
            messagingScope = get(),
            remoteConfigRepository = get(),
            resources = get()
        )
    }
    viewModel {
        NotificationSettingsViewModel(
            authenticationRepository = get(),
            featureNotificationRepository = get(),
            connectivityMonitor = get(),
            configuration = get()
        )
    }
    // Five positional dependencies are resolved by type, so this definition follows the
    // constructor's parameter order and count.
    viewModel { AnalysesViewModel(get(), get(), get(), get(), get()) }
    viewModel {
        BranchOfficeViewModel(
            bookMakerRepository = get(),
            connectivityMonitor = get(),
            analytics = get(),
            sharedPrefs = get(),
            savedStateHandle = get(),
            remoteConfigRepository = get(),
            authenticationRepository = get()
        )
    }
    viewModel {
        MainViewModel(
            eventSummaryRepository = get(),
            notificationsNumberCase = get(),
            connectivityMonitor = get(),
            clientDataRepository = get(),
            authenticationRepository = get(),
            messagingRepository = get(),
            logoutRepository = get(),
            configuration = get(),
            countryService = get(),
            remoteConfigRepository = get()
        )
    }
    viewModel { EmptyViewModel(get()) }
    viewModel { VegasDownloadViewModel(get(), get(), get(), get(), get()) }
    viewModel { CmsViewModel(get()) }
    viewModelOf(::HomepageBettingViewModel)
    viewModelOf(::SnackbarViewModel)
    viewModel {
        BetBuilderViewModel(
            repository = get(),
            prematchBetBuilderRepository = get(),
            jalvedorRepository = get(),
            timeHelper = get(),
            resources = get()
        )
    }
    viewModel { BetBuilderInfoViewModel(get(), get()) }
    // Built from its constructor reference. This is the definition that the root-level
    // LiveDetailViewModel's chatViewModel = get() relies on to find a ChatViewModel.
    viewModelOf(::ChatViewModel)

    // Thirteen named dependencies, including use cases, a checker and a scheduler. Each needs a
    // definition in some loaded module, or creating this ViewModel fails when it is first
    // requested.
    viewModel {
        OddsViewModel(
            eventRepository = get(),
            prematchRepository = get(),
            jalvedorRepository = get(),
            eventAnalyticsPublisher = get(),
            streamRepository = get(),
            connectivityMonitor = get(),
            liveEventRepository = get(),
            analytics = get(),
            sportSelectionCase = get(),
            copyBetToClipboardCase = get(),
            fetchFallbackEventCase = get(),
            a2aAvailabilityChecker = get(),
            jalvedorRefreshScheduler = get()
        )
    }
    viewModel { TicketCheckViewModel(get(), get(), get(), get(), get()) }
    viewModel { TicketScannerViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // tempDirPath is resolved by its type alone, with no qualifier, like every other argument
    // here. It therefore takes whatever unqualified definition is registered for that type.
    viewModel {
        NuveiCashierViewModel(
            configuration = get(),
            remoteConfigRepository = get(),
            clientDataRepository = get(),
            paymentDataHolder = get(),
            connectivityMonitor = get(),
            userAgentProvider = get(),
            secureInfoProvider = get(),
            tempDirPath = get(),
            nuveiFileProvider = get(),
            shareFileCase = get(),
            resourceProvider = get(),
            lateKycRefreshPerformedStore = get(),
        )
    }
    // Named arguments here and in the detail definition below match different constructors: both
    // take settingsRepository and navigator, but only this one takes homeRepository and
    // timeHelper.
    viewModel {
        UfcStatisticsViewModel(
            homeRepository = get(),
            settingsRepository = get(),
            connectivityMonitor = get(),
            analytics = get(),
            navigator = get(),
            timeHelper = get()
        )
    }
    viewModel {
        UfcStatisticsDetailViewModel(
            settingsRepository = get(),
            connectivityMonitor = get(),
            ufcStatisticsRepository = get(),
            analytics = get(),
            navigator = get()
        )
    }
    // Built with no arguments, unlike the dual and single dependency variants on the next two
    // lines, which take two and one resolved dependencies respectively.
    viewModel { SingleRepositoryViewModel() }
    viewModel { DualDependencyViewModel(get(), get()) }
    viewModel { SingleDependencyViewModel(get()) }
    viewModel {
        FollowingViewModel(
            arenaRepository = get(),
            analytics = get(),
            timeHelper = get(),
            connectivityMonitor = get(),
            configuration = get(),
            shareLinkCase = get(),
            remoteConfigRepository = get()
        )
    }
    // scope = get() resolves whatever unqualified definition is registered for that parameter's
    // type, the same way the other definitions in this module resolve their scope or
    // messagingScope arguments.
    viewModel {
        TicketAcceptedViewModel(
            analytics = get(),
            connectivityMonitor = get(),
            repoWebsocket = get(),
            sharedPrefs = get(),
            scope = get(),
            remoteConfigRepository = get(),
            resources = get()
        )
    }
    // The implementation class is registered under its own type, with no bind to another type.
    // Callers must therefore request PrematchDetailViewModelImpl itself.
    viewModel {
        PrematchDetailViewModelImpl(
            jalvedorRepository = get(),
            connectivityMonitor = get(),
            eventsRepository = get(),
            navigator = get(),
            analytics = get(),
            isMarathonTrackingEnabledUseCase = get(),
            notificationRepository = get(),
            savedStateHandle = get(),
            resourceProvider = get()
        )
    }
    viewModel {
        StakeSplitViewModel(
            analytics = get(),
            repositoryAuth = get(),
            jalvedorRepository = get(),
            remoteConfigRepository = get(),
            resources = get()
        )
    }
    // factoryOf builds a new ChatFactoryType on each request. bind makes the same definition also
    // answer requests for ChatFactoryBinding, so a get() for either type reaches it.
    factoryOf(::ChatFactoryType) bind ChatFactoryBinding::class
    // Root-level mapper definition, used where the live detail scope above is not active, and each
    // request builds a new mapper. Inside that scope, the scoped definition is found first and its
    // single instance is shared.
    factoryOf(::LiveDetailOverviewStateMapper)
}

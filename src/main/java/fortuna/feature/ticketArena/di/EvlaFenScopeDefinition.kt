/*
 * Builds the ticket arena feature's objects as a Koin scope definition, covering repositories,
 * data sources, use cases and view models. When invoked with a ScopeDSL, it registers scoped
 * definitions, which Koin creates once per scope instance and shares. It also registers factory
 * definitions, which yield a new object on every lookup, and view model definitions. Each get() is
 * resolved lazily by the constructor parameter's type when the object is first requested, so the
 * order of the blocks does not decide what may depend on what. Two ticket repositories also take
 * caller-supplied values by position.
 */
package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.data.search.SearchSportsRepository
import fortuna.feature.ticketArena.data.search.SearchUsersRepository
import fortuna.feature.ticketArena.data.topBettors.TicketArenaTopBettorsRepository
import fortuna.feature.ticketArena.data.topTickets.EvlaFenTopBadTicketsRepository
import fortuna.feature.ticketArena.data.topTickets.EvlaFenTopGoodTicketsRepository
import fortuna.feature.ticketArena.domain.topBettors.GetTopBettorByUsernameUseCase
import fortuna.feature.ticketArena.domain.topBettors.ObserveJalvedorFabVisibleUseCase
import fortuna.feature.evlaFen.presentation.FaqViewModel
import fortuna.feature.evlaFen.presentation.InspirationBetListViewModel
import fortuna.feature.ticketArena.presentation.InspirationFilterViewModel
import fortuna.feature.ticketArena.presentation.InspirationsViewModel
import fortuna.feature.ticketArena.presentation.LeaderboardFilterViewModel
import fortuna.feature.ticketArena.presentation.SettledFilterViewModel
import fortuna.feature.evlaFen.presentation.SettledTopBetListViewModel
import fortuna.feature.ticketArena.presentation.EvlaFenViewModel
import fortuna.feature.ticketArena.presentation.TopBettorsViewModel
import fortuna.feature.evlaFen.presentation.profile.UserProfileHeaderViewModelNew
import fortuna.feature.evlaFen.presentation.profile.UserProfileHeaderViewModelOld

import ui.closeable.ActivityCloser
import melnotro.evlafen.ApplyButtonTextFilter
import melnotro.evlafen.ApplyButtonTextUseCase
import melnotro.evlafen.LoadRequestApplyButtonTextUseCaseImpl
import melnotro.evlafen.EvlaFenApplyButtonTextUseCaseImpl
import app.ticket.arena.ArenaFeedUseCase
import app.ticket.arena.AttractivityJalvedorOptionsUseCase
import app.ticket.arena.BetsSegmentationRepository
import app.ticket.arena.BetsSegmentationUseCase
import app.ticket.arena.JalvedorOptionsProvider
import app.ticket.arena.CategoryRepositoryUseCase
import app.ticket.arena.CategorySegmentationUseCase
import app.ticket.arena.CoreFeedUseCase
import app.ticket.arena.FeedUseCase
import app.ticket.arena.FirstBetsPageUseCase
import app.ticket.arena.FirstStakesPageUseCase
import app.ticket.arena.InspirationsPageUseCase
import app.ticket.arena.InspirationsSegmentUseCase
import app.ticket.arena.PageLoadUseCase
import app.ticket.arena.PageRefreshUseCase
import app.ticket.arena.RepositoryFetchUseCase
import app.ticket.arena.SegmentationLoader
import app.ticket.arena.SegmentationRepository
import app.ticket.arena.SegmentationUseCaseContract
import app.ticket.arena.StakeJalvedorOptionsUseCase
import app.ticket.arena.StakeSegmentationLoader
import app.ticket.arena.StakesFeedUseCase
import app.ticket.arena.StakesSegmentationRepository
import app.ticket.arena.TicketRepository2
import app.ticket.arena.TopBetsContract
import app.ticket.arena.TopBetsSegmentation
import app.ticket.arena.TopBetsSegmentationUseCase
import app.ticket.arena.TopBetsUseCase
import app.ticket.arena.TopBetsUseCaseImpl
import melnotro.arenasource.EvlaFenFilterSource
import melnotro.arenasource.EvlaFenSegmentationSource
import evlafen.presentation.ActiveUserBetsViewModel
import evlafen.presentation.SettledUserBetsViewModel
import evlafen.presentation.TopLosersViewModel
import evlafen.presentation.TopWinnersViewModel
import melnotro.oddsteps.OddsPresetA
import melnotro.oddsteps.OddsPresetB
import melnotro.sportspresets.SportsPresetsFilter
import melnotro.sportspresets.SportsPresetsSource
import melnotro.ticketarenalink.EvlaFenLinkAction
import melnotro.ticketarenalink.EvlaFenLinkApi
import melnotro.ticketarenalink.EvlaFenLinkDataSource
import melnotro.ticketarenalink.EvlaFenLinkFilter
import melnotro.ticketarenalink.EvlaFenLinkMapper
import melnotro.ticketarenalink.EvlaFenLinkRepository
import melnotro.ticketarenalink.EvlaFenLinkState
import melnotro.ticketarenalink.EvlaFenLinkUseCase
import melnotro.ticketarenalink.EvlaFenLinkViewState
import melnotro.topbettors.FirstTopBettorsPageUseCase
import melnotro.topbettors.EvlaFenTopBettorsCache
import melnotro.topbettors.TopBettorsFilterAction
import melnotro.topbettors.TopBettorsFilterApplyAction
import melnotro.topbettors.TopBettorsListUseCase
import melnotro.topbettors.TopBettorsSegment
import melnotro.topbettors.TopBettorsSegmentationRepository
import melnotro.topbettors.TopBettorsSegmentationUseCase

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.ScopeDSL

/**
 * Registers the scoped instances, factories and view models of the ticket arena scope.
 */
internal object EvlaFenScopeDefinition : (ScopeDSL) -> Unit {
    /**
     * Kotlin treats (ScopeDSL) -> Unit and ScopeDSL.() -> Unit as interchangeable, so this object
     * can be passed wherever a scope builder lambda is expected. with(scope) makes every scoped,
     * factory and viewModelOf call below register into that one receiver.
     */
    override fun invoke(scope: ScopeDSL): Unit = with(scope) {
        // The type argument binds the definition to EvlaFenLinkRepository. One instance lives per
        // scope instance, so every consumer resolving this type in the same scope shares its
        // state, and the instance is dropped when the scope closes.
        scoped<EvlaFenLinkRepository> {
            EvlaFenLinkRepository()
        }

        // Without an explicit type argument the definition is bound only to its concrete class, so
        // it must be requested as EvlaFenLinkDataSource and not through a supertype.
        scoped {
            EvlaFenLinkDataSource()
        }

        // As a factory, each request for EvlaFenLinkApi builds a fresh object. The five positional
        // get() calls fill the constructor parameters in declaration order, each looked up by that
        // parameter's type. Two parameters of the same type get one shared object if that type is
        // scoped, or two separate objects if it is a factory.
        factory<EvlaFenLinkApi> {
            EvlaFenLinkApi(
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        // The four arguments follow the same positional, type-driven lookup as EvlaFenLinkApi, and
        // a new use case is made per request.
        factory<EvlaFenLinkUseCase> {
            EvlaFenLinkUseCase(
                get(),
                get(),
                get(),
                get(),
            )
        }

        factory<EvlaFenLinkState> {
            EvlaFenLinkState(
                get(),
                get(),
                get(),
            )
        }

        // No-argument factories such as this one, EvlaFenLinkMapper, EvlaFenLinkFilter and
        // EvlaFenLinkViewState hand out an independent object on every request. Anything stored in
        // one instance is therefore not seen by another consumer.
        factory {
            EvlaFenLinkAction()
        }

        factory {
            EvlaFenLinkMapper()
        }

        // Named arguments only choose the constructor parameter, while the lookup key stays the
        // parameter's type. Renaming a parameter does not change what is injected, but changing
        // its type does.
        factory {
            TopBettorsListUseCase(
                userRepository = get(),
                ticketRepository = get(),
                mapper = get(),
                logRepository = get(),
            )
        }

        factory {
            EvlaFenLinkFilter()
        }

        factory {
            EvlaFenLinkViewState()
        }

        // Built once per scope on first request. If betsSegmentationRepository and
        // topBettorsSegmentationRepository are typed as the scoped repositories registered further
        // down, they receive those same shared instances, even though they are declared later.
        scoped {
            SegmentationRepository(
                api = get(),
                stakesSegmentationCategoryParameterHandler = get(),
                segmentationEnabledCheck = get(),
                betsSegmentationRepository = get(),
                topBettorsSegmentationRepository = get(),
            )
        }

        // A scoped object holds whatever it receives for its whole lifetime. If
        // inspirationsSegmentUseCase is the InspirationsSegmentUseCase factory below, one copy is
        // created with this repository and kept until the scope closes, unlike the fresh copies
        // other consumers get.
        scoped {
            StakesSegmentationRepository(
                segmentationEnabledCheck = get(),
                staticDataRepository = get(),
                stakesSegmentationCategoryParameterHandler = get(),
                inspirationsSegmentUseCase = get(),
            )
        }

        // All eighteen arguments are resolved only when the repository is first requested in the
        // scope. If any one of them has no definition reachable from this scope, Koin throws at
        // that request rather than when these definitions are registered.
        scoped {
            TicketRepository2(
                ticketApi = get(),
                userPreferencesLocalDataSource = get(),
                onlineCheck = get(),
                stakesSegmentationCategoryParameterHandler = get(),
                evlaFenFilterSource = get(),
                isFreePredictionEnabled = get(),
                countLimit = get(),
                cachingSystem = get(),
                requestFreePredictionUseCase = get(),
                scopeProvider = get(),
                stakesInspirationCache = get(),
                bookmakerInformation = get(),
                usePrefetchedInspirationsForStakesBets = get(),
                getStakesInspirationsFirstPageUseCase = get(),
                isLoggedInUseCase = get(),
                segmentationRepository = get(),
                segmentationUseCase = get(),
                logRepository = get(),
            )
        }

        // Scoped, so the month provider and default image it receives are fixed for the life of
        // the scope.
        scoped {
            TicketArenaTopBettorsRepository(
                evlaFenApi = get(),
                getCurrentMonthUseCase = get(),
                userDefaultImage = get(),
            )
        }

        // Three caller-supplied values are read by position: index 0 is teamRepository, 1 is sport
        // and 2 is timePeriod. The caller must pass them as parametersOf(teamRepository, sport,
        // timePeriod) in that order, and passing only two makes params[2] fail. Because the
        // definition is scoped, only the first request's values are used. A later request in the
        // same scope with another sport gets the instance already built for the first sport.
        scoped { params ->
            EvlaFenTopGoodTicketsRepository(
                evlaFenApi = get(),
                getCurrentMonthUseCase = get(),
                logRepository = get(),
                footballGameMinuteProvider = get(),
                currentUserId = get(),
                teamRepository = params[0],
                sport = params[1],
                timePeriod = params[2],
            )
        }

        // Same three positional parameters and the same first-request-wins caching as the
        // good-tickets repository. The two classes are cached separately, so one scope holds at
        // most one of each.
        scoped { params ->
            EvlaFenTopBadTicketsRepository(
                evlaFenApi = get(),
                getCurrentMonthUseCase = get(),
                logRepository = get(),
                footballGameMinuteProvider = get(),
                currentUserId = get(),
                teamRepository = params[0],
                sport = params[1],
                timePeriod = params[2],
            )
        }

        // One instance per scope. Any parameter typed EvlaFenFilterSource in this block receives
        // this single object, so filter state held in it is common to the repositories, use cases
        // and view models of one scope.
        scoped {
            EvlaFenFilterSource(
                preferences = get(),
                sports = get(),
                logRepository = get(),
            )
        }

        // Thirteen arguments are taken at first request. Arguments typed as scoped definitions of
        // this block are shared with other consumers. One that is a factory, such as
        // firstBetsPageUseCase if it is typed FirstBetsPageUseCase, is built once here and kept as
        // long as this source lives.
        scoped {
            EvlaFenSegmentationSource(
                segmentationRepository = get(),
                segmentationEnabledCheck = get(),
                evlaFenFilterSource = get(),
                stakesSegmentationCategoryParameterHandler = get(),
                preferences = get(),
                stakesSegmentationScopeTypeParameterHandler = get(),
                sports = get(),
                scopeProvider = get(),
                settingsLocalDataSource = get(),
                topBettorsSegmentationRepository = get(),
                logRepository = get(),
                firstBetsPageUseCase = get(),
                segmentationPixPointHandler = get(),
            )
        }

        scoped {
            BetsSegmentationRepository(
                api = get(),
                segmentationEnabledCheck = get(),
                stakesSegmentationArchivedParameterHandler = get(),
            )
        }

        // If firstTopBettorsPageUseCase is the factory registered below, creating this repository
        // also builds that use case's whole chain (segmentation use case, list use case and both
        // filter actions) once, and keeps it for the scope's lifetime.
        scoped {
            TopBettorsSegmentationRepository(
                segmentationEnabledCheck = get(),
                firstTopBettorsPageUseCase = get(),
            )
        }

        scoped {
            SearchSportsRepository(
                api = get(),
            )
        }

        // existUserProfileImages is not looked up but fixed to an empty list. Every
        // SearchUsersRepository built here therefore starts with no known profile images, whatever
        // the graph holds for that type.
        scoped {
            SearchUsersRepository(
                api = get(),
                imageUtils = get(),
                userDefaultImage = get(),
                existUserProfileImages = emptyList(),
            )
        }

        // The stake and attractivity option use cases take the same two repositories. When those
        // parameters are typed as the scoped repositories above, the use case objects differ per
        // lookup but share the underlying repositories within a scope.
        factory {
            StakeJalvedorOptionsUseCase(
                stakesSegmentationRepository = get(),
                betsSegmentationRepository = get(),
            )
        }

        factory {
            AttractivityJalvedorOptionsUseCase(
                stakesSegmentationRepository = get(),
                betsSegmentationRepository = get(),
            )
        }

        // Both providers are resolved by their declared parameter types, not by the parameter
        // names. Which of the jalvedor option use cases registered above fills each slot follows
        // from those types.
        factory<JalvedorOptionsProvider> {
            JalvedorOptionsProvider(
                attractivityOptionsProvider = get(),
                inspirationOptionsProvider = get(),
            )
        }

        // Each lookup yields a new, empty cache. Entries stored by one consumer are not visible to
        // another unless both hold the same object reference.
        factory {
            EvlaFenTopBettorsCache()
        }

        factory {
            TopBettorsSegment()
        }

        // Rebuilt on every lookup, together with its own copies of any factory dependencies. The
        // TopBetsSegmentation it may receive, for example, is new each time, along with that
        // object's CategoryRepositoryUseCase.
        factory {
            TopBetsSegmentationUseCase(
                segmentationRepository = get(),
                segmentationSource = get(),
                stakeSegmentationLoader = get(),
                stakesFeedUseCase = get(),
                category = get(),
            )
        }

        factory {
            TopBetsContract(
                logRepository = get(),
                segmentationLoader = get(),
                topBetsUseCase = get(),
            )
        }

        // With factory dependencies, every path resolves its own copy. The stakesFeedUseCase here,
        // the one inside TopBetsSegmentationUseCase and the one inside StakeSegmentationLoader are
        // three separate objects when those parameters are typed StakesFeedUseCase. Any state they
        // hold is therefore not shared between them.
        factory {
            TopBetsUseCase(
                coreFeedUseCase = get(),
                topBetsSegmentation = get(),
                ticketRepository = get(),
                firstStakesPageUseCase = get(),
                stakesFeedUseCase = get(),
                firstBetsPageUseCase = get(),
                betsFeedUseCase = get(),
                mapper = get(),
                topBetsSegmentationUseCase = get(),
                stakeSegmentationLoader = get(),
                segmentationLoader = get(),
                logRepository = get(),
            )
        }

        factory {
            SegmentationUseCaseContract(
                segmentationSource = get(),
                firstBetsPageUseCase = get(),
                firstTopBettorsPageUseCase = get(),
                segmentationPixPointHandler = get(),
            )
        }

        factory {
            InspirationsSegmentUseCase(
                segmentationSourceUseCase = get(),
                pageUseCase = get(),
                filterSource = get(),
                stakesSegmentationScopeTypeParameterHandler = get(),
                isDismissedSport = get(),
            )
        }

        // topBettorsSegment is resolved from the TopBettorsSegment factory, so each
        // TopBettorsSegmentationUseCase gets a fresh segment object.
        factory {
            TopBettorsSegmentationUseCase(
                segmentationSourceUseCase = get(),
                pageUseCase = get(),
                remoteConfigRepository = get(),
                sports = get(),
                categoryRepository = get(),
                filterSource = get(),
                topBettorsSegment = get(),
                pickerTypeParameterHandler = get(),
            )
        }

        factory {
            FirstStakesPageUseCase(
                stakesSegmentationUseCase = get(),
                stakesFeedUseCase = get(),
            )
        }

        factory {
            FirstBetsPageUseCase(
                betsSegmentationUseCase = get(),
                betsFeedUseCase = get(),
            )
        }

        // Worked case: if filterApplyAction is TopBettorsFilterApplyAction, that object resolves
        // its own TopBettorsFilterAction. Together with the filterAction argument here, one
        // request therefore creates two distinct TopBettorsFilterAction objects, each with its own
        // ApplyButtonTextUseCase chain.
        factory {
            FirstTopBettorsPageUseCase(
                topBettorsSegmentationUseCase = get(),
                topBettorsListUseCase = get(),
                filterApplyAction = get(),
                filterAction = get(),
                leaderboardListUseCase = get(),
            )
        }

        factory {
            PageRefreshUseCase(
                userCacheManager = get(),
                cacheManager = get(),
                segmentationRepository = get(),
            )
        }

        // Thirteen arguments are resolved per request. Scoped ones, such as the ticket and
        // segmentation repositories when typed as above, are shared, while the page and feed use
        // cases are fresh for this instance.
        factory {
            PageLoadUseCase(
                firstStakesPageUseCase = get(),
                firstBetsPageUseCase = get(),
                articleRepository = get(),
                segmentationRepository = get(),
                ticketRepository = get(),
                stakesFeedUseCase = get(),
                tabItemsProvider = get(),
                cacheManager = get(),
                stakesSegmentationCategoryParameterHandler = get(),
                preferences = get(),
                history = get(),
                scopeProvider = get(),
                userInfoManager = get(),
            )
        }

        factory {
            CategoryRepositoryUseCase(
                categoryRepository = get(),
                evlaFenFilterSource = get(),
                segmentationRepository = get(),
                stakesSegmentationCategoryParameterHandler = get(),
                rackPreselectedCategories = get(),
                sportNavigation = get(),
                sports = get(),
                isSearchFeatureOnEvlaFenEnabled = get(),
            )
        }

        factory {
            BetsSegmentationUseCase(
                segmentationSource = get(),
                betsFeedUseCase = get(),
                segmentationNotificationRepository = get(),
                loadNextPageUseCase = get(),
                scopeProvider = get(),
                dispatcherProvider = get(),
            )
        }

        factory {
            StakesFeedUseCase(
                segmentationSource = get(),
                pageUseCase = get(),
                categoryRepository = get(),
                segmentationRepository = get(),
                stakesSegmentationScopeTypeParameterHandler = get(),
                sports = get(),
                tabItemsProvider = get(),
                twilightExperimentEnabled = get(),
                remoteConfigRepository = get(),
                logRepository = get(),
            )
        }

        // useMocks is resolved by type like the other arguments. ArenaFeedUseCase,
        // StakeSegmentationLoader and SegmentationLoader ask for it the same way, so a single
        // definition of that type answers all of them.
        factory {
            FeedUseCase(
                useMocks = get(),
                evlaFenFilterSource = get(),
                betsFeedUseCase = get(),
                loadNextPageUseCase = get(),
                topBetsSegmentationUseCase = get(),
                topBetsContract = get(),
                twilightExperimentEnabled = get(),
                stakesFeedUseCase = get(),
                betsSegmentationContract = get(),
                inspirationFeedUseCase = get(),
            )
        }

        factory {
            ArenaFeedUseCase(
                useMocks = get(),
                pagingCacheProvider = get(),
                coreFeedUseCase = get(),
                feedItemCacheProvider = get(),
            )
        }

        factory {
            RepositoryFetchUseCase(
                repository = get(),
                stakesFeedUseCase = get(),
                feedItemCacheProvider = get(),
                filterSource = get(),
                topBettorsSegmentationRepository = get(),
                topBettorsListUseCase = get(),
                pagingCacheProvider = get(),
            )
        }

        factory {
            CategorySegmentationUseCase(
                filterSource = get(),
                segmentationState = get(),
                pagingCacheProvider = get(),
                segmentationLoader = get(),
                stakeSegmentationLoader = get(),
                forceRefreshStakeLoadUseCase = get(),
            )
        }

        // Each CoreFeedUseCase gets its own CategorySegmentationUseCase. That object in turn
        // resolves fresh loaders, so no loading state is shared between two CoreFeedUseCase
        // instances.
        factory {
            CoreFeedUseCase(
                forceRefreshStakeLoadUseCase = get(),
                forceRefreshSegmentationLoadUseCase = get(),
                forceRefreshBetsLoadUseCase = get(),
                forceRefreshTopBettorsLoadUseCase = get(),
                categorySegmentationUseCase = get(),
                addBookmakerUseCase = get(),
                showToastManager = get(),
                feedItemCacheProvider = get(),
            )
        }

        factory {
            StakeSegmentationLoader(
                topBetsRepository = get(),
                filterSource = get(),
                useMocks = get(),
                stakesFeedUseCase = get(),
            )
        }

        factory {
            SegmentationLoader(
                useMocks = get(),
                filterSource = get(),
                betsFeedUseCase = get(),
                betsSegmentationContract = get(),
            )
        }

        // Registered without a type argument, so Koin binds it only to TopBetsUseCaseImpl. A
        // request for an interface or supertype it implements does not find this definition, and
        // TopBetsUseCase above is resolved through its own separate definition.
        factory {
            TopBetsUseCaseImpl(
                topBetsRepository = get(),
                stakesFeedUseCase = get(),
                topBetsSegmentation = get(),
                segmentationLoader = get(),
                stakeSegmentationLoader = get(),
            )
        }

        factory {
            TopBetsSegmentation(
                categoryRepositoryUseCase = get(),
            )
        }

        factory {
            InspirationsPageUseCase(
                inspirationsRepository = get(),
                cacheManager = get(),
            )
        }

        factory {
            OddsPresetA()
        }

        factory {
            OddsPresetB()
        }

        factory {
            SportsPresetsSource(
                sportsPresetsProvider = get(),
            )
        }

        factory {
            SportsPresetsFilter(
                sportsPresetsSource = get(),
            )
        }

        factory {
            EvlaFenApplyButtonTextUseCaseImpl(
                applyButtonTextFilter = get(),
            )
        }

        // Both arguments are looked up by their declared types. Because the two implementations
        // below are registered only under their concrete classes, they fill these slots only if
        // the parameters are typed as those Impl classes.
        factory {
            ApplyButtonTextUseCase(
                evlaFenApplyButtonTextUseCase = get(),
                loadRequestApplyButtonTextUseCase = get(),
            )
        }

        factory {
            LoadRequestApplyButtonTextUseCaseImpl(
                convertToText = get(),
            )
        }

        // initialSecondLegTopBettorsAppliedText comes from the graph by type. Each filter built
        // here is new, so every ApplyButtonTextUseCase chain starts from that resolved initial
        // value.
        factory {
            ApplyButtonTextFilter(
                initialSecondLegTopBettorsAppliedText = get(),
            )
        }

        factory {
            TopBettorsFilterApplyAction(
                filterAction = get(),
                remoteConfigRepository = get(),
                pickerTypeParameterHandler = get(),
            )
        }

        // A new action per lookup, built together with its own ApplyButtonTextUseCase, the two
        // text use cases and ApplyButtonTextFilter.
        factory {
            TopBettorsFilterAction(
                applyButtonTextUseCase = get(),
            )
        }

        factory {
            GetTopBettorByUsernameUseCase(topBettorsListUseCase = get())
        }

        // Each lookup resolves the three state arguments by type. Scoped states are shared with
        // other consumers, while factory-registered ones are private to this use case.
        factory {
            ObserveJalvedorFabVisibleUseCase(
                jalvedorState = get(),
                menuState = get(),
                inspirationJalvedorState = get()
            )
        }

        // viewModelOf with a constructor reference resolves every constructor parameter with get()
        // by type. Adding a parameter to any of these view models needs a matching definition
        // reachable from this scope, or creation fails when the view model is first requested. The
        // created view model is kept by its owner's ViewModelStore, so factory objects it received
        // stay fixed for its lifetime.
        viewModelOf(::SettledTopBetListViewModel)

        viewModelOf(::InspirationBetListViewModel)

        viewModelOf(::EvlaFenViewModel)

        viewModelOf(::TopBettorsViewModel)

        viewModelOf(::TopWinnersViewModel)

        viewModelOf(::TopLosersViewModel)

        viewModelOf(::FaqViewModel)

        viewModelOf(::InspirationsViewModel)

        viewModelOf(::InspirationFilterViewModel)

        viewModelOf(::LeaderboardFilterViewModel)

        viewModelOf(::ActiveUserBetsViewModel)

        viewModelOf(::SettledUserBetsViewModel)

        // The old and new profile header view models are distinct classes, so both definitions
        // coexist and each screen gets whichever class it requests.
        viewModelOf(::UserProfileHeaderViewModelOld)

        viewModelOf(::UserProfileHeaderViewModelNew)

        viewModelOf(::SettledFilterViewModel)

        // A factory, so each consumer gets its own ActivityCloser rather than one shared per
        // scope.
        factory {
            ActivityCloser()
        }
    }
}

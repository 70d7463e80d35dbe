/*
 * Registers the arena feature in Koin at two levels. Root definitions can be resolved anywhere:
 * profile repositories and empty-screen mappers as singles, mappers, navigation and use cases as
 * factories, and the followers, following and host view models. The TICKET_ARENA_SCOPE block holds
 * list and segmentation repositories as scoped values, so every list, filter and tab view model
 * resolved from one live scope instance gets the same repository objects. getEvlaFenScope hands
 * out that instance and swaps in a new one once the old one is closed. Scoped view models must be
 * requested through it, since the root container holds none of the block's definitions.
 */
package fortuna.feature.ticketArena.di

import org.koin.core.Koin
import org.koin.dsl.module
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import fortuna.feature.ticketArena.presentation.EvlaFenViewModel
import fortuna.feature.evlaFen.presentation.FaqViewModel
import fortuna.feature.evlaFen.presentation.InspirationsViewModel
import melnotro.configuration.ArenaJalvedorEditor
import evlafen.presentation.TopLosersViewModel
import evlafen.presentation.TopWinnersViewModel
import fortuna.feature.evlaFen.presentation.InspirationBetListViewModel
import fortuna.feature.evlaFen.presentation.SettledTopBetListViewModel
import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper
import fortuna.feature.ticketArena.presentation.TopBettorsViewModel
import melnotro.evlafen.ArenaNavigationController
import melnotro.evlafen.EvlaFenAnalyticsController
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase
import melnotro.evlafen.NavigationController
import melnotro.inspirations.MapInspirationsUseCase
import fortuna.feature.evlaFen.di.InspirationsPageUseCaseFactory
import fortuna.feature.evlaFen.di.GetTopBettorByUsernameUseCaseFactory
import fortuna.feature.evlaFen.di.ObserveJalvedorFabVisibleUseCaseFactory
import fortuna.feature.evlaFen.di.TopBettorsListUseCaseFactory
import fortuna.feature.evlaFen.di.BetsSegmentationUseCaseDefinition
import fortuna.feature.evlaFen.di.CategoryRepositoryUseCaseDefinition
import fortuna.feature.evlaFen.di.PageRefreshUseCaseDefinition
import fortuna.feature.evlaFen.di.PageLoadUseCaseDefinition
import fortuna.feature.evlaFen.di.RepositoryFetchUseCaseDefinition
import fortuna.feature.evlaFen.di.FeedUseCaseDefinition
import fortuna.feature.evlaFen.di.ArenaFeedUseCaseDefinition
import fortuna.feature.evlaFen.di.TopBetsUseCaseImplDefinition
import fortuna.feature.evlaFen.di.CoreFeedUseCaseDefinition
import fortuna.feature.evlaFen.di.InspirationsSegmentUseCaseDefinition
import fortuna.feature.evlaFen.di.StakesFeedUseCaseDefinition
import fortuna.feature.evlaFen.di.FirstStakesPageUseCaseDefinition
import fortuna.feature.evlaFen.di.FirstBetsPageUseCaseDefinition
import fortuna.feature.evlaFen.di.EvlaFenUserProfileFetcherFactory
import fortuna.feature.evlaFen.di.EvlaFenUserProfileRemoverFactory
import fortuna.feature.evlaFen.di.CategorySegmentationUseCaseDefinition
import fortuna.feature.evlaFen.di.FollowersPageFollowerFactory
import fortuna.feature.evlaFen.di.FollowersPageLoaderFactory
import fortuna.feature.evlaFen.di.FollowingPageLoaderFactory
import fortuna.feature.evlaFen.di.FollowingTogglerFactory
import fortuna.feature.evlaFen.di.TopBettorsSourceDefinition
import fortuna.feature.evlaFen.di.UserProfileUiMapperFactory
import app.ticket.arena.SegmentationLoader
import app.ticket.arena.SegmentationRepository
import app.ticket.arena.StakeSegmentationLoader
import app.ticket.arena.StakesSegmentationRepository
import app.ticket.arena.TicketRepository2
import app.userprofile.UserProfileFollowersFlow
import app.userprofile.UserProfileFollowingFlow
import melnotro.configuration.ArenaJalvedorController
import melnotro.topbets.InspirationBetsListRepository
import melnotro.topbets.SettledTopBetsListRepository
import melnotro.topbets.SettledTopBetsSegmentationRepository
import fortuna.feature.ticketArena.data.EvlaFenConfigurationMapper
import fortuna.feature.ticketArena.data.JalvedorDTOMapper
import fortuna.feature.ticketArena.data.JalvedorMapper
import fortuna.feature.ticketArena.data.TopBettorDTOMapper
import melnotro.time.GetTimestamp
import fortuna.viewmodel.types.ArenaViewModel
import fortuna.feature.evlaFen.di.ArenaJalvedorSnapshotFactory
import fortuna.feature.evlaFen.di.OddsPresetAFactory
import fortuna.feature.evlaFen.di.OddsPresetBFactory
import fortuna.feature.evlaFen.di.EvlaFenApplyButtonTextUseCaseImplFactory
import fortuna.feature.evlaFen.di.ApplyButtonTextUseCaseFactory
import fortuna.feature.evlaFen.di.LoadRequestApplyButtonTextUseCaseImplFactory
import fortuna.feature.evlaFen.di.ApplyButtonTextFilterFactory
import fortuna.feature.evlaFen.di.TopBettorsFilterApplyActionFactory
import fortuna.feature.evlaFen.di.TopBettorsFilterActionFactory
import fortuna.feature.evlaFen.di.InspirationsViewModelFactory
import app.content.UserIdAccessor
import app.userprofile.EvlaFenUserProfileUpdater
import melnotro.userips.LoadUserIpsUseCase
import fortuna.feature.evlaFen.di.EvlaFenUserProfileUpdaterFactory
import fortuna.feature.evlaFen.di.ActiveUserEmptyScreenMapperFactory
import fortuna.feature.evlaFen.di.SettledUserEmptyScreenMapperFactory
import fortuna.feature.evlaFen.presentation.ActiveUserEmptyScreenMapper
import fortuna.feature.evlaFen.presentation.SettledUserEmptyScreenMapper
import cz.pelvalin.fortuna.di.CopyConfirmationUseCaseFactory
import cz.pelvalin.fortuna.di.TicketItemsCheckerFactory
import fortuna.core.jalvedor.usecases.CopyConfirmationUseCase
import melnotro.ticketcheck.TicketItemsChecker
import fortuna.feature.evlaFen.di.InspirationFilterViewModelFactory
import fortuna.feature.evlaFen.di.SettledFilterViewModelFactory
import fortuna.feature.evlaFen.di.LeaderboardFilterViewModelFactory
import fortuna.feature.evlaFen.di.UserProfileHeaderViewModelNewFactory
import fortuna.feature.evlaFen.di.UserProfileHeaderViewModelOldFactory
import fortuna.feature.evlaFen.di.ActiveUserBetsViewModelFactory
import fortuna.feature.evlaFen.di.SettledUserBetsViewModelFactory
import fortuna.feature.ticketArena.presentation.SettledFilterViewModel
import fortuna.feature.ticketArena.presentation.LeaderboardFilterViewModel
import fortuna.feature.evlaFen.presentation.profile.UserProfileHeaderViewModelNew
import fortuna.feature.evlaFen.presentation.profile.UserProfileHeaderViewModelOld
import evlafen.presentation.ActiveUserBetsViewModel
import evlafen.presentation.SettledUserBetsViewModel

/**
 * Koin reads these definitions without building anything. Each binding is resolved only when first
 * requested, so a missing or mismatched dependency shows up then, not at module load.
 */
val evlaFenModule = module {
    // These three singles live as long as the container, one instance each, and closing the arena
    // scope does not affect them.
    single(definition = EvlaFenUserProfileRepositoryDefinition)
    single(definition = UserProfileFollowersRepositoryDefinition)
    single(definition = UserProfileFollowingRepositoryDefinition)
    // Both view models expect a String and a UserProfileOrigins, in that order, as creation
    // parameters.
    viewModel(definition = FollowersViewModelDefinition)
    viewModel(definition = FollowingViewModelDefinition)
    // What the profile's followers and following lists are built from.
    factory(definition = EvlaFenUserProfileFetcherFactory())
    factory(definition = EvlaFenUserProfileRemoverFactory())
    factory(definition = FollowersPageFollowerFactory())
    factory(definition = FollowersPageLoaderFactory())
    factory(definition = FollowingPageLoaderFactory())
    factory(definition = FollowingTogglerFactory())
    factory(definition = UserProfileUiMapperFactory())
    // Each bare get() takes its type from the constructor parameter it fills, so changing that
    // parameter's type changes which binding is used.
    factory { UserProfileFollowersFlow(get()) }
    factory { UserProfileFollowingFlow(get()) }
    // A new editor is built on each request; the host view model below builds one and invokes it
    // only to read shouldShow.
    factory { ArenaJalvedorEditor(get()) }
    // The arena's screens navigate through the app's navigators and report to its analytics.
    factory<NavigationController> { ArenaNavigationController(get(), get(), get()) }
    factory { EvlaFenAnalyticsController(get()) }
    factory { EvlaFenAnalyticsCopyUseCase(get()) }
    factory { MapInspirationsUseCase() }
    // The arena's DTO mappers, which its list repositories take.
    factory { JalvedorMapper(get(), get()) }
    factory { JalvedorDTOMapper(get()) }
    factory { EvlaFenConfigurationMapper() }
    factory { TopBettorDTOMapper() }
    factory { GetTimestamp() }
    // Ten arguments, each resolved by the type of the constructor parameter at its position; a new
    // constructor parameter needs one more get() here.
    factory { EvlaFenJalvedorStateMapper(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The copy confirmation of the arena's betslip lists (a sheet when the bet slip is not empty).
    factory { params -> TicketItemsCheckerFactory()(this, params) as TicketItemsChecker }
    factory { params -> CopyConfirmationUseCaseFactory()(this, params) as CopyConfirmationUseCase }
    factory { UserIdAccessor(get()) }
    // The tipster profile's header (its follow info), its empty screens and the old design's inspiration points.
    factory { params -> EvlaFenUserProfileUpdaterFactory()(this, params) as EvlaFenUserProfileUpdater }
    // As singles, these take the passed parameters only on first creation; later requests get the
    // same mapper and their parameters are ignored.
    single { params -> ActiveUserEmptyScreenMapperFactory()(this, params) as ActiveUserEmptyScreenMapper }
    single { params -> SettledUserEmptyScreenMapperFactory()(this, params) as SettledUserEmptyScreenMapper }
    factory { LoadUserIpsUseCase(get()) }
    // The arena screens' host view model (brand, whether the arena shows, its overview fragment).
    viewModel {
        // The editor is built and invoked at once, and only its shouldShow result is passed, read
        // when the view model is created; the editor itself is not kept.
        ArenaViewModel(get(), get<ArenaJalvedorEditor>()().shouldShow, get<melnotro.navigation.NavigationController>())
    }

    // Repositories below are shared only while this scope lives. getEvlaFenScope must use this
    // exact qualifier and id to reach them.
    scope(named("TICKET_ARENA_SCOPE")) {
        // A scoped definition gives one instance per scope instance, shared by every definition
        // resolved through it and dropped when that scope closes. The next scope from
        // getEvlaFenScope therefore starts with fresh repositories.
        scoped(definition = ActiveTopBetsListRepositoryDefinition)
        // A factory inside the scope builds a new controller on each request, and its link store
        // is looked up in the scope first and then in the root.
        factory(definition = EvlaFenLinkControllerDefinition)
        scoped(definition = SettledTopBetsListRepositoryDefinition)
        scoped(definition = SettledTopBetsSegmentationRepositoryDefinition)
        scoped(definition = InspirationBetsListRepositoryDefinition)
        scoped(definition = EvlaFenTopBettorsRepositoryDefinition)
        scoped(definition = EvlaFenTopGoodTicketsRepositoryDefinition)
        scoped(definition = TopBadTicketsRepositoryDefinition)
        // Top tickets page size.
        factory { ArenaJalvedorController() }
        // Segmentations (list type and filters) of the inspiration, settled and top bettors lists, shared by
        // their list and filter screens; the list repositories under the types their use cases ask for.
        scoped(definition = InspirationBetsSegmentationRepositoryDefinition)
        scoped(definition = TopBettorsSegmentationRepositoryDefinition)
        // These aliases hand out the instance already held under the other type instead of
        // building a new one. In one scope, StakesSegmentationRepository and
        // SettledTopBetsSegmentationRepository are therefore the same object.
        scoped<StakesSegmentationRepository> { get<SettledTopBetsSegmentationRepository>() }
        // Likewise, TicketRepository2 is the scoped inspiration list repository, and
        // SegmentationRepository is the scoped settled list repository, not a separate
        // segmentation store.
        scoped<TicketRepository2> { get<InspirationBetsListRepository>() }
        scoped<SegmentationRepository> { get<SettledTopBetsListRepository>() }
        // The lists' use cases.
        factory { SegmentationLoader(get()) }
        factory { StakeSegmentationLoader(get()) }
        factory(definition = AttractivityJalvedorOptionsUseCaseDefinition)
        factory(definition = StakeJalvedorOptionsUseCaseDefinition)
        factory(definition = FirstBetsPageUseCaseDefinition)
        factory(definition = FirstStakesPageUseCaseDefinition)
        factory(definition = PageLoadUseCaseDefinition)
        factory(definition = PageRefreshUseCaseDefinition)
        factory(definition = BetsSegmentationUseCaseDefinition)
        factory(definition = CategoryRepositoryUseCaseDefinition)
        factory(definition = FeedUseCaseDefinition)
        factory(definition = CategorySegmentationUseCaseDefinition)
        factory(definition = TopBetsSegmentationUseCaseDefinition)
        factory(definition = InspirationsSegmentUseCaseDefinition)
        factory(definition = StakesFeedUseCaseDefinition)
        factory(definition = RepositoryFetchUseCaseDefinition)
        factory(definition = TopBetsUseCaseImplDefinition)
        factory(definition = InspirationsPageUseCaseFactory)
        factory(definition = ArenaFeedUseCaseDefinition)
        factory(definition = CoreFeedUseCaseDefinition)
        factory(definition = TopBettorsSourceDefinition)
        factory(definition = TopBettorsCacheDefinition)
        factory(definition = TopBettorsListUseCaseFactory)
        factory(definition = GetTopBettorByUsernameUseCaseFactory)
        factory(definition = ObserveJalvedorFabVisibleUseCaseFactory)
        // These view models exist only within TICKET_ARENA_SCOPE; requesting them from the root
        // container finds no definition.
        viewModel { EvlaFenViewModel(get(), get()) }
        viewModel { FaqViewModel(get(), get()) }
        // The home page's inspirations widget (the inspiration list's first betslips); its position comes as the view
        // model's parameter.
        viewModel(definition = InspirationsViewModelFactory())
        // The overview's tab pages.
        viewModel { TopWinnersViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { TopLosersViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel {
            // Fifteen positional get() calls; when two constructor parameters share a type, both
            // are resolved from the same definition.
            TopBettorsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        viewModel {
            // Seventeen arguments are resolved by parameter type, so adding or removing a
            // constructor parameter needs this list changed to match.
            InspirationBetListViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
        // A tipster's running and settled betslips (the profile's lists).
        factory(definition = ActiveUserProfileBetsListRepositoryDefinition)
        factory(definition = SettledUserProfileBetsListRepositoryDefinition)
        // The filter screens of the inspiration, settled and top bettors lists (EvlaFenFilterActivity).
        // What they are built from: the sports and users searches, the odds and legs ranges, the apply button texts.
        factory(definition = ArenaJalvedorSnapshotFactory())
        factory(definition = SearchSportsRepositoryDefinition)
        factory(definition = SearchUsersRepositoryDefinition)
        factory(definition = OddsPresetAFactory)
        factory(definition = OddsPresetBFactory)
        factory(definition = EvlaFenApplyButtonTextUseCaseImplFactory)
        factory(definition = ApplyButtonTextUseCaseFactory)
        factory(definition = LoadRequestApplyButtonTextUseCaseImplFactory)
        factory(definition = ApplyButtonTextFilterFactory)
        factory(definition = TopBettorsFilterApplyActionFactory)
        factory(definition = TopBettorsFilterActionFactory)
        viewModel(definition = InspirationFilterViewModelFactory())
        // The factory builds this with this scope, so the filter view model can reach the same
        // scoped segmentation repositories as the list view models in this block.
        viewModel { params -> SettledFilterViewModelFactory()(this, params) as SettledFilterViewModel }
        viewModel { params -> LeaderboardFilterViewModelFactory()(this, params) as LeaderboardFilterViewModel }
        // The tipster profile: its header and its active and settled betslips (the profile's args as parameter).
        viewModel { params -> UserProfileHeaderViewModelNewFactory()(this, params) as UserProfileHeaderViewModelNew }
        viewModel { params -> UserProfileHeaderViewModelOldFactory()(this, params) as UserProfileHeaderViewModelOld }
        viewModel { params -> ActiveUserBetsViewModelFactory()(this, params) as ActiveUserBetsViewModel }
        viewModel { params -> SettledUserBetsViewModelFactory()(this, params) as SettledUserBetsViewModel }
        viewModel {
            // Seventeen arguments, one per constructor parameter in order, each resolved by that
            // parameter's type within this scope.
            SettledTopBetListViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
    }
}

// A closed scope cannot be reused, so it is deleted and created anew.
fun Koin.getEvlaFenScope(): Scope {
    // The id and the qualifier both repeat the scope's declared name; a differing qualifier would
    // yield a scope without the arena definitions.
    val scope = getOrCreateScope("TICKET_ARENA_SCOPE", named("TICKET_ARENA_SCOPE"))
    return if (scope.closed) {
        // Example: a screen closes the scope on exit, so the next call finds closed true, removes
        // the id, and returns a new instance whose scoped repositories are built afresh on first
        // request.
        deleteScope("TICKET_ARENA_SCOPE")
        getOrCreateScope("TICKET_ARENA_SCOPE", named("TICKET_ARENA_SCOPE"))
    } else {
        // An open scope is returned unchanged, so every caller shares its scoped repositories
        // until it closes.
        scope
    }
}

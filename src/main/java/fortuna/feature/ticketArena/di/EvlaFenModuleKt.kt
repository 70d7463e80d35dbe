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

val evlaFenModule = module {
    single(definition = EvlaFenUserProfileRepositoryDefinition)
    single(definition = UserProfileFollowersRepositoryDefinition)
    single(definition = UserProfileFollowingRepositoryDefinition)
    viewModel(definition = FollowersViewModelDefinition)
    viewModel(definition = FollowingViewModelDefinition)
    factory { ArenaJalvedorEditor(get()) }
    // The arena's screens navigate through the app's navigators and report to its analytics.
    factory<NavigationController> { ArenaNavigationController(get(), get(), get()) }
    factory { EvlaFenAnalyticsController(get()) }
    factory { EvlaFenAnalyticsCopyUseCase(get()) }
    factory { MapInspirationsUseCase() }
    factory { EvlaFenJalvedorStateMapper(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    // Repositories below are shared only while this scope lives. getEvlaFenScope must use this
    // exact qualifier and id to reach them.
    scope(named("TICKET_ARENA_SCOPE")) {
        scoped(definition = ActiveTopBetsListRepositoryDefinition)
        // This is a factory, not scoped, so every lookup builds a fresh controller even inside one
        // scope.
        factory(definition = EvlaFenLinkControllerDefinition)
        scoped(definition = SettledTopBetsListRepositoryDefinition)
        scoped(definition = SettledTopBetsSegmentationRepositoryDefinition)
        scoped(definition = InspirationBetsListRepositoryDefinition)
        scoped(definition = EvlaFenTopBettorsRepositoryDefinition)
        scoped(definition = EvlaFenTopGoodTicketsRepositoryDefinition)
        scoped(definition = TopBadTicketsRepositoryDefinition)
        viewModel { EvlaFenViewModel(get(), get()) }
        viewModel { FaqViewModel(get(), get()) }
        // The home page's inspirations widget; its position comes as the view model's parameter.
        viewModel { params -> InspirationsViewModel(params.get()) }
        // The overview's tab pages.
        viewModel { TopWinnersViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { TopLosersViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel {
            TopBettorsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        viewModel {
            InspirationBetListViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
        viewModel {
            SettledTopBetListViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
    }
}

// A closed scope cannot be reused, so it is deleted and created anew.
fun Koin.getEvlaFenScope(): Scope {
    val scope = getOrCreateScope("TICKET_ARENA_SCOPE", named("TICKET_ARENA_SCOPE"))
    return if (scope.closed) {
        // Deleting first frees the id so the next call can register a new, open scope under it.
        deleteScope("TICKET_ARENA_SCOPE")
        getOrCreateScope("TICKET_ARENA_SCOPE", named("TICKET_ARENA_SCOPE"))
    } else {
        scope
    }
}

package fortuna.feature.ticketArena.di

import org.koin.core.Koin
import org.koin.dsl.module
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import fortuna.feature.ticketArena.presentation.EvlaFenViewModel
import fortuna.feature.evlaFen.presentation.FaqViewModel
import melnotro.configuration.ArenaJalvedorEditor

val evlaFenModule = module {
    single(definition = EvlaFenUserProfileRepositoryDefinition)
    single(definition = UserProfileFollowersRepositoryDefinition)
    single(definition = UserProfileFollowingRepositoryDefinition)
    viewModel(definition = FollowersViewModelDefinition)
    viewModel(definition = FollowingViewModelDefinition)
    factory { ArenaJalvedorEditor(get()) }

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
        viewModel { EvlaFenViewModel(get(), get()) }
        viewModel { FaqViewModel(get(), get()) }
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

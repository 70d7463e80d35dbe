package fortuna.feature.ticketArena.di

import melnotro.j50.a_2
import app.ticket.arena.AttractivityJalvedorOptionsUseCase
import app.ticket.arena.JalvedorOptionsProvider
import org.koin.core.scope.Scope

/**
 * The provider is the attractivity use case, not the stake one, fetched through its own binding.
 */
internal object JalvedorOptionsProviderDefinition : Function2<Scope, a_2, JalvedorOptionsProvider> {
    override fun invoke(
        p1: Scope,
        p2: a_2,
    ): JalvedorOptionsProvider = p1.get<AttractivityJalvedorOptionsUseCase>()
}

/*
 * Koin definition that builds AttractivityJalvedorOptionsUseCase from one dependency taken from
 * the scope.
 */
package fortuna.feature.ticketArena.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.AttractivityJalvedorOptionsUseCase
import org.koin.core.scope.Scope

internal object AttractivityJalvedorOptionsUseCaseDefinition :
    Function2<Scope, ParametersHolder, AttractivityJalvedorOptionsUseCase> {
    /**
     * The single constructor argument is resolved by its declared type, so Koin throws if no
     * matching definition exists; p2 is ignored.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AttractivityJalvedorOptionsUseCase =
        AttractivityJalvedorOptionsUseCase(
            p1.get(),
        )
}

/*
 * Koin definition that constructs StakeJalvedorOptionsUseCase, in the same way as the attractivity
 * variant.
 */
package fortuna.feature.ticketArena.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.StakeJalvedorOptionsUseCase
import org.koin.core.scope.Scope

internal object StakeJalvedorOptionsUseCaseDefinition :
    Function2<Scope, ParametersHolder, StakeJalvedorOptionsUseCase> {
    /**
     * Its only dependency comes from p1 by type, a missing binding makes Koin throw when it
     * resolves, and p2 is never read.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): StakeJalvedorOptionsUseCase =
        StakeJalvedorOptionsUseCase(
            p1.get(),
        )
}

/*
 * Answers JalvedorOptionsProvider requests with the AttractivityJalvedorOptionsUseCase from the
 * scope instead of building a separate implementation.
 */
package fortuna.feature.ticketArena.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.AttractivityJalvedorOptionsUseCase
import app.ticket.arena.JalvedorOptionsProvider
import org.koin.core.scope.Scope

internal object JalvedorOptionsProviderDefinition : Function2<Scope, ParametersHolder, JalvedorOptionsProvider> {
    /**
     * The explicit type argument selects the use case binding, and the upcast compiles only
     * because that use case implements JalvedorOptionsProvider.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): JalvedorOptionsProvider = p1.get<AttractivityJalvedorOptionsUseCase>()
}

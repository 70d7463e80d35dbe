/*
 * Builds an EvlaFenJalvedorStateMapper for Koin from ten dependencies resolved in the requesting
 * scope; it reads no call-site parameters.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EvlaFenJalvedorStateMapperFactory :
    (Scope, ParametersHolder) -> EvlaFenJalvedorStateMapper {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): EvlaFenJalvedorStateMapper {
        // Each scope.get() takes its type from the constructor parameter at that position, so the
        // calls must match the constructor's count and order, and a missing definition fails here.
        return EvlaFenJalvedorStateMapper(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}

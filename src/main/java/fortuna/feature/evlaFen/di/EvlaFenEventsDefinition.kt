/*
 * Builds an EvlaFenAnalyticsController, imported under the ArenaEventsUseCase alias, from one
 * dependency resolved through the Koin scope.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.evlafen.EvlaFenAnalyticsController as ArenaEventsUseCase
import org.koin.core.scope.Scope

internal object EvlaFenEventsDefinition : (Scope, ParametersHolder) -> ArenaEventsUseCase {
    /**
     * Each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ArenaEventsUseCase =
        ArenaEventsUseCase(
            scope.get(),
        )
}

/*
 * Builds an InspirationsSegmentUseCase from two Koin-resolved dependencies; the ParametersHolder
 * passed in is ignored.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.InspirationsSegmentUseCase
import org.koin.core.scope.Scope

internal object InspirationsSegmentUseCaseDefinition : (Scope, ParametersHolder) -> InspirationsSegmentUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InspirationsSegmentUseCase =
        InspirationsSegmentUseCase(
            scope.get(),
            scope.get(),
        )
}

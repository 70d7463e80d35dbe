/*
 * Koin factory function that creates a BetsSegmentationUseCase, taking its one dependency from the
 * scope and ignoring any call parameters.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.BetsSegmentationUseCase
import org.koin.core.scope.Scope

internal object BetsSegmentationUseCaseDefinition : (Scope, ParametersHolder) -> BetsSegmentationUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BetsSegmentationUseCase =
        BetsSegmentationUseCase(
            scope.get(),
        )
}

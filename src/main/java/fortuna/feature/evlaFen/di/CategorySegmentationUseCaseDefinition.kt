/*
 * Supplies Koin with a CategorySegmentationUseCase built from one dependency that scope.get()
 * resolves by the type the constructor expects.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.CategorySegmentationUseCase
import org.koin.core.scope.Scope

internal object CategorySegmentationUseCaseDefinition : (Scope, ParametersHolder) -> CategorySegmentationUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CategorySegmentationUseCase =
        CategorySegmentationUseCase(
            scope.get(),
        )
}

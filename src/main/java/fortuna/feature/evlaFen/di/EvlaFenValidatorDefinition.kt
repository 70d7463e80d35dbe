package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import app.ticket.arena.CategorySegmentationUseCase
import org.koin.core.scope.Scope

/**
 * CategorySegmentationUseCase gets its single argument from scope.get(), inferred from the
 * constructor parameter type.
 */
internal object EvlaFenValidatorDefinition : (Scope, a_2) -> CategorySegmentationUseCase {
    override fun invoke(scope: Scope, parameters: a_2): CategorySegmentationUseCase =
        CategorySegmentationUseCase(
            scope.get(),
        )
}

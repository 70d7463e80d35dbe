package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import app.ticket.arena.BetsSegmentationUseCase
import org.koin.core.scope.Scope

/**
 * Each call builds a fresh BetsSegmentationUseCase from one scoped dependency.
 */
internal object EvlaFenFilterDefinition : (Scope, a_2) -> BetsSegmentationUseCase {
    override fun invoke(scope: Scope, parameters: a_2): BetsSegmentationUseCase =
        BetsSegmentationUseCase(
            scope.get(),
        )
}

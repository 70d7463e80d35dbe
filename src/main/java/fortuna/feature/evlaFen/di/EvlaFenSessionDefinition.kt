package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import app.ticket.arena.InspirationsSegmentUseCase
import org.koin.core.scope.Scope

/**
 * Builds InspirationsSegmentUseCase; both arguments are resolved from the scope by their parameter
 * types.
 */
internal object EvlaFenSessionDefinition : (Scope, a_2) -> InspirationsSegmentUseCase {
    override fun invoke(scope: Scope, parameters: a_2): InspirationsSegmentUseCase =
        InspirationsSegmentUseCase(
            scope.get(),
            scope.get(),
        )
}

/*
 * Builds TopBetsSegmentationUseCase, the same binding that TopBetsContract requests are resolved
 * through.
 */
package fortuna.feature.ticketArena.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.TopBetsSegmentationUseCase
import org.koin.core.scope.Scope

internal object TopBetsSegmentationUseCaseDefinition :
    Function2<Scope, ParametersHolder, TopBetsSegmentationUseCase> {
    /**
     * One constructor dependency is fetched by type from p1, and p2 is not used.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): TopBetsSegmentationUseCase =
        TopBetsSegmentationUseCase(
            p1.get(),
        )
}

/*
 * Answers requests for SegmentationUseCaseContract with the TopBetsUseCase taken from the scope.
 */
package fortuna.feature.ticketArena.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.SegmentationUseCaseContract
import app.ticket.arena.TopBetsUseCase
import org.koin.core.scope.Scope

internal object SegmentationUseCaseContractDefinition :
    Function2<Scope, ParametersHolder, SegmentationUseCaseContract> {
    /**
     * This delegates to the TopBetsUseCase binding, so any change to how that use case is built or
     * scoped also applies here.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SegmentationUseCaseContract = p1.get<TopBetsUseCase>()
}

/*
 * Creates a TopBettorsSegmentationUseCase with two constructor arguments, each resolved from the
 * Koin scope by its parameter type.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.topbettors.TopBettorsSegmentationUseCase
import org.koin.core.scope.Scope

internal object TopBettorsSegmentationUseCaseDefinition :
    (Scope, ParametersHolder) -> TopBettorsSegmentationUseCase {
    /**
     * Parameters passed at lookup are not used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopBettorsSegmentationUseCase =
        TopBettorsSegmentationUseCase(
            scope.get(),
            scope.get(),
        )
}

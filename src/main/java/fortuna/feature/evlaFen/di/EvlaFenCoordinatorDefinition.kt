package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import melnotro.topbettors.TopBettorsSegmentationUseCase
import org.koin.core.scope.Scope

/**
 * Each scope.get() infers its type from the matching TopBettorsSegmentationUseCase constructor
 * parameter position.
 */
internal object EvlaFenCoordinatorDefinition :
    (Scope, a_2) -> TopBettorsSegmentationUseCase {
    override fun invoke(scope: Scope, parameters: a_2): TopBettorsSegmentationUseCase =
        TopBettorsSegmentationUseCase(
            scope.get(),
            scope.get(),
        )
}

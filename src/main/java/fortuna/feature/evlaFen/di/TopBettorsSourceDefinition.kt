/*
 * Supplies Koin with a FirstTopBettorsPageUseCase whose two constructor arguments are both looked
 * up in the scope.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.topbettors.FirstTopBettorsPageUseCase
import org.koin.core.scope.Scope

internal object TopBettorsSourceDefinition :
    (Scope, ParametersHolder) -> FirstTopBettorsPageUseCase {
    /**
     * The ParametersHolder argument is ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirstTopBettorsPageUseCase =
        FirstTopBettorsPageUseCase(
            scope.get(),
            scope.get(),
        )
}

/*
 * Koin definition that builds a new TopBettorsListUseCase on each call.
 */
package fortuna.feature.evlaFen.di

import melnotro.topbettors.TopBettorsListUseCase
import melnotro.topbettors.TopBettorsSegmentationRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TopBettorsListUseCaseFactory : Lambda<TopBettorsListUseCase>(2), Function2<Scope, ParametersHolder, TopBettorsListUseCase> {
    /**
     * Its only dependency is the unqualified TopBettorsSegmentationRepository. The
     * ParametersHolder goes unused, and Koin throws at this lookup if that repository has no
     * reachable definition.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TopBettorsListUseCase =
        TopBettorsListUseCase(
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = TopBettorsSegmentationRepository::class,
            ),
        )
}

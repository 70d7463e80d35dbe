/*
 * Koin definition that satisfies TopBettorsFilterAction with the unqualified
 * TopBettorsFilterApplyAction in the scope.
 */
package fortuna.feature.evlaFen.di

import melnotro.topbettors.TopBettorsFilterAction
import melnotro.topbettors.TopBettorsFilterApplyAction
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TopBettorsFilterActionFactory : Lambda<TopBettorsFilterAction>(2), Function2<Scope, ParametersHolder, TopBettorsFilterAction> {
    /**
     * TopBettorsFilterApplyActionFactory builds that type from a Localiser. The ParametersHolder
     * is ignored.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): TopBettorsFilterAction =
        scope.get(
            qualifier = null,
            parameters = null,
            clazz = TopBettorsFilterApplyAction::class,
        )
}

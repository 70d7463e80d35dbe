/*
 * Koin definition that constructs a new TopBettorsFilterApplyAction on each call, passing it the
 * unqualified Localiser from the scope.
 */
package fortuna.feature.evlaFen.di

import app.dispatch.Localiser
import melnotro.topbettors.TopBettorsFilterApplyAction
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TopBettorsFilterApplyActionFactory : Lambda<TopBettorsFilterApplyAction>(2), Function2<Scope, ParametersHolder, TopBettorsFilterApplyAction> {
    /**
     * When this is the registered definition, TopBettorsFilterActionFactory reuses it, so a
     * missing Localiser breaks both lookups.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): TopBettorsFilterApplyAction =
        TopBettorsFilterApplyAction(
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = Localiser::class,
            ),
        )
}

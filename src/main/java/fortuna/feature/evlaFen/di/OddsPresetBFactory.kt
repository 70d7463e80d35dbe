/*
 * Koin definition that returns a new OddsPresetB on each call.
 */
package fortuna.feature.evlaFen.di

import melnotro.oddsteps.OddsPresetB
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes nothing from the scope and reads no parameters.
 */
internal object OddsPresetBFactory : Lambda<OddsPresetB>(2), Function2<Scope, ParametersHolder, OddsPresetB> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): OddsPresetB = OddsPresetB()
}

/*
 * Koin definition that returns a new OddsPresetA on each call.
 */
package fortuna.feature.evlaFen.di

import melnotro.oddsteps.OddsPresetA
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes nothing from the scope and reads no parameters.
 */
internal object OddsPresetAFactory : Lambda<OddsPresetA>(2), Function2<Scope, ParametersHolder, OddsPresetA> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): OddsPresetA = OddsPresetA()
}

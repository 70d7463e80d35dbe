/*
 * Creates an EvlaFenConfigCondition for Koin, wrapping the EvlaFenConfigurationRepository that the
 * resolving scope supplies.
 */
package cz.pelvalin.fortuna.di

import app.auth.EvlaFenConfigCondition
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EvlaFenConfigConditionSingle : Function2<Scope, ParametersHolder, EvlaFenConfigCondition> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EvlaFenConfigCondition {
        // The lookup runs on every invocation, and how this definition is registered decides
        // whether the result is shared.
        val evlaFenConfigurationRepository = scope.get<EvlaFenConfigurationRepository>()
        return EvlaFenConfigCondition(evlaFenConfigurationRepository)
    }

}

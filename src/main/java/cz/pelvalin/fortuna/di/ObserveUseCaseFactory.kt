/*
 * Builds an ObserveUseCase over the StateSource resolved from the Koin scope, without reading the
 * resolution-time parameters.
 */
package cz.pelvalin.fortuna.di

import app.auth.ObserveUseCase
import app.home.StateSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ObserveUseCase(scope.get<StateSource>())
    }

}

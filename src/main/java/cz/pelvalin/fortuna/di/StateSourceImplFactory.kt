/*
 * Builds a StateSourceImpl for Koin through its no-argument constructor; neither the scope nor the
 * parameters are read.
 */
package cz.pelvalin.fortuna.di

import app.home.StateSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [StateSourceImpl]
 *
 */
class StateSourceImplFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = StateSourceImpl()
}

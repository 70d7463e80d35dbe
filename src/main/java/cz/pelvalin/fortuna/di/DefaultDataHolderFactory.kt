/*
 * Returns a new DefaultDataHolder on every call and reads nothing from the scope or the
 * parameters.
 */
package cz.pelvalin.fortuna.di

import melnotro.backgrounds.DefaultDataHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultDataHolderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        return DefaultDataHolder()
    }
}

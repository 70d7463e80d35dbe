/*
 * Gives Koin a new LiveLocaleProvider each time it is invoked; the constructor takes no arguments,
 * so nothing is resolved from the scope.
 */
package cz.pelvalin.fortuna.di

import app.auth.LiveLocaleProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveLocaleProviderFactory : Function2<Scope, ParametersHolder, LiveLocaleProvider> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LiveLocaleProvider {
        return LiveLocaleProvider()
    }

}

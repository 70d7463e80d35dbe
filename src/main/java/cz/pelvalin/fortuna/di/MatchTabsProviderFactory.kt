/*
 * Builds a MatchTabsProvider around the Localiser resolved from the Koin scope and ignores any
 * parameters given at resolution time.
 */
package cz.pelvalin.fortuna.di

import app.dispatch.Localiser
import app.io.MatchTabsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MatchTabsProviderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return MatchTabsProvider(scope.get<Localiser>())
    }

}

/*
 * Creates a FollowingToggler for Koin, resolving its one dependency from the requesting scope;
 * passed parameters go unused.
 */
package fortuna.feature.evlaFen.di

import app.userprofile.FollowingToggler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FollowingTogglerFactory : (Scope, ParametersHolder) -> FollowingToggler {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FollowingToggler =
        FollowingToggler(scope.get())
}

/*
 * Creates a FollowersPageLoader for Koin, resolving its one dependency from the requesting scope;
 * the parameters holder goes unused.
 */
package fortuna.feature.evlaFen.di

import app.userprofile.FollowersPageLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FollowersPageLoaderFactory : (Scope, ParametersHolder) -> FollowersPageLoader {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FollowersPageLoader =
        FollowersPageLoader(scope.get())
}

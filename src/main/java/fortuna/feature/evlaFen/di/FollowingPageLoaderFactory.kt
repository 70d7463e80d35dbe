/*
 * Creates a FollowingPageLoader for Koin, resolving its one dependency from the requesting scope;
 * the parameters holder goes unused.
 */
package fortuna.feature.evlaFen.di

import app.userprofile.FollowingPageLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FollowingPageLoaderFactory : (Scope, ParametersHolder) -> FollowingPageLoader {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FollowingPageLoader =
        FollowingPageLoader(scope.get())
}

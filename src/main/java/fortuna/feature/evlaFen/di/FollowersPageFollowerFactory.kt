/*
 * Creates a FollowersPageFollower for Koin, resolving its one dependency from the requesting
 * scope; the parameters holder goes unused.
 */
package fortuna.feature.evlaFen.di

import app.userprofile.FollowersPageFollower
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FollowersPageFollowerFactory : (Scope, ParametersHolder) -> FollowersPageFollower {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FollowersPageFollower =
        FollowersPageFollower(scope.get())
}

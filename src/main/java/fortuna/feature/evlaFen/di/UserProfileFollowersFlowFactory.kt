/*
 * Builds a UserProfileFollowersFlow around the UserProfileFollowersRepository resolved from the
 * scope, so that repository must be resolvable whenever this runs; parameters are ignored.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.domain.userProfile.UserProfileFollowersRepository
import app.userprofile.UserProfileFollowersFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserProfileFollowersFlowFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        return UserProfileFollowersFlow(
            scope.get<UserProfileFollowersRepository>()
        )
    }
}

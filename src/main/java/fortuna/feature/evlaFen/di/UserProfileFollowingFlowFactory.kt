/*
 * Builds a UserProfileFollowingFlow around the UserProfileFollowingRepository resolved from the
 * scope, so that repository must be resolvable whenever this runs; parameters are ignored.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.domain.userProfile.UserProfileFollowingRepository
import app.userprofile.UserProfileFollowingFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserProfileFollowingFlowFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        return UserProfileFollowingFlow(
            scope.get<UserProfileFollowingRepository>()
        )
    }
}

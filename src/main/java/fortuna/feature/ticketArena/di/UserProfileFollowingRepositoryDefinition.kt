/*
 * Builds a UserProfileFollowingRepository from the EvlaFenUserProfileApi bound under
 * "userProfileApi", the same qualified API the followers and profile repositories use. As a module
 * single, it is created once per container.
 */
package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.domain.userProfile.UserProfileFollowingRepository
import fortuna.feature.evlaFen.model.userProfile.EvlaFenUserProfileApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object UserProfileFollowingRepositoryDefinition : (Scope, ParametersHolder) -> UserProfileFollowingRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserProfileFollowingRepository = UserProfileFollowingRepository(scope.get<EvlaFenUserProfileApi>(named("userProfileApi")))
}

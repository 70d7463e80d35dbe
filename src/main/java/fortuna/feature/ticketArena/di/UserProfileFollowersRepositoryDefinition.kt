package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.domain.userProfile.UserProfileFollowersRepository
import fortuna.feature.evlaFen.model.userProfile.EvlaFenUserProfileApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object UserProfileFollowersRepositoryDefinition : (Scope, ParametersHolder) -> UserProfileFollowersRepository {
    /**
     * This needs a EvlaFenUserProfileApi bound with the "userProfileApi" qualifier. Without
     * that exact qualifier, resolution fails at creation.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserProfileFollowersRepository = UserProfileFollowersRepository(scope.get<EvlaFenUserProfileApi>(named("userProfileApi")))
}

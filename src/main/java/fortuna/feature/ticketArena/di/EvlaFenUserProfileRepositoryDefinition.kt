/*
 * Builds the app-wide EvlaFenUserProfileRepository from the EvlaFenUserProfileApi bound under the
 * "userProfileApi" qualifier; without that qualified binding, creation fails at the first request.
 */
package fortuna.feature.ticketArena.di

import fortuna.feature.ticketArena.domain.userProfile.EvlaFenUserProfileRepository
import fortuna.feature.evlaFen.model.userProfile.EvlaFenUserProfileApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object EvlaFenUserProfileRepositoryDefinition : (Scope, ParametersHolder) -> EvlaFenUserProfileRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EvlaFenUserProfileRepository = EvlaFenUserProfileRepository(scope.get<EvlaFenUserProfileApi>(named("userProfileApi")))
}

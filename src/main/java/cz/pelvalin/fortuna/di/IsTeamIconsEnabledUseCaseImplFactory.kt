/*
 * Builds an IsTeamIconsEnabledUseCaseImpl backed by the RemoteConfigRepository resolved from the
 * Koin scope; parameters passed when the definition is resolved are not used.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.remote.IsTeamIconsEnabledUseCaseImpl
import fortuna.core.config.data.RemoteConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsTeamIconsEnabledUseCaseImplFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return IsTeamIconsEnabledUseCaseImpl(scope.get<RemoteConfigRepository>())
    }
}

/*
 * Creates a UserProfileUiMapper for Koin, resolving its one dependency from the requesting scope
 * and ignoring the parameters holder.
 */
package fortuna.feature.evlaFen.di

import melnotro.evlafen.profile.UserProfileUiMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UserProfileUiMapperFactory : (Scope, ParametersHolder) -> UserProfileUiMapper {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserProfileUiMapper =
        UserProfileUiMapper(scope.get())
}

/*
 * Creates a UserIdProvider for Koin around the UserRepository resolved from the calling scope.
 */
package cz.pelvalin.fortuna.di

import app.auth.UserIdProvider
import cz.pelvalin.fortuna.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserIdProviderFactory : Function2<Scope, ParametersHolder, UserIdProvider> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserIdProvider {
        // Fails with a Koin error if no UserRepository definition is visible here.
        val repository = scope.get<UserRepository>()
        return UserIdProvider(repository)
    }

}

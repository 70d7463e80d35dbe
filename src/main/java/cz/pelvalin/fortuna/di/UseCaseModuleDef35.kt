/*
 * Creates a UserStateProvider over the unqualified UserRepository from the scope. The repository
 * is passed positionally, so it fills the constructor's first parameter.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.UserRepository
import app.auth.UserStateProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef35 : Function2<Scope, ParametersHolder, UserStateProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserStateProvider {
        return UserStateProvider(p1.get(UserRepository::class, null, null))
    }
}

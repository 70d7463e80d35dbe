/*
 * Builds a UserDataFlow over the UserRepository resolved from the Koin scope, as a new object for
 * each lookup.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.UserRepository
import app.auth.UserDataFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseFactory14 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = UserDataFlow(
        scope.get<UserRepository>()
    )
}

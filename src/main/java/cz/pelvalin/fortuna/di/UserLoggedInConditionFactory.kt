/*
 * Builds a UserLoggedInCondition backed by the UserRepository resolved from the Koin scope and
 * ignores any parameters given at resolution time.
 */
package cz.pelvalin.fortuna.di

import app.auth.UserLoggedInCondition
import cz.pelvalin.fortuna.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserLoggedInConditionFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return UserLoggedInCondition(scope.get<UserRepository>())
    }

}

/*
 * Builds a new UserStateResetter on each call, around the unqualified UserStateRepository taken
 * from the calling scope.
 */
package cz.pelvalin.fortuna.di

import app.content.UserStateRepository
import app.content.UserStateResetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef36 : Function2<Scope, ParametersHolder, UserStateResetter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserStateResetter {
        return UserStateResetter(p1.get(UserStateRepository::class, null, null))
    }
}

/*
 * Wraps the unqualified MatchesRepository from the scope in a MatchesHolder. UseCaseModuleDef4
 * feeds the same repository type into MatchesUseCase.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MatchesRepository
import app.io.MatchesHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef37 : Function2<Scope, ParametersHolder, MatchesHolder> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MatchesHolder {
        return MatchesHolder(p1.get(qualifier = null, clazz = MatchesRepository::class))
    }
}

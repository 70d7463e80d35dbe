/*
 * Builds MatchesUseCase over the unqualified MatchesRepository from the scope, the same repository
 * type that UseCaseModuleDef37 wraps in MatchesHolder.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MatchesRepository
import app.auth.MatchesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef4 : Function2<Scope, ParametersHolder, MatchesUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MatchesUseCase {
        return MatchesUseCase(p1.get(MatchesRepository::class, null, null))
    }
}

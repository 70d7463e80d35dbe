/*
 * Builds a MatchesSource from the MatchesRepository resolved in the Koin scope, as a fresh
 * instance on every lookup.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MatchesRepository
import app.io.MatchesSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseFactory21 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = MatchesSource(
        scope.get<MatchesRepository>()
    )
}

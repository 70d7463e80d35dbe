/*
 * Builds a ScoreboardLoader from the scope's ScoreboardRepository, the same dependency that
 * ScoreboardUpdatesObserver takes in UseCaseFactory20.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ScoreboardRepository
import app.io.ScoreboardLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseFactory19 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = ScoreboardLoader(
        scope.get<ScoreboardRepository>()
    )
}

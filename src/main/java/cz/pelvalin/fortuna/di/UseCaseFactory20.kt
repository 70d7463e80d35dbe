/*
 * useCaseModule calls this from a plain factory block, so every request for
 * ScoreboardUpdatesObserver gets a new instance rather than a shared one.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ScoreboardRepository
import app.io.ScoreboardUpdatesObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ScoreboardUpdatesObserver; needs a ScoreboardRepository definition, as ScoreboardLoader does.
 */
object UseCaseFactory20 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = ScoreboardUpdatesObserver(
        scope.get<ScoreboardRepository>()
    )
}

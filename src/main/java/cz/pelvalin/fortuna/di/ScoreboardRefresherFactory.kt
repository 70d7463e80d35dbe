/*
 * Builds a ScoreboardRefresher around the ScoreboardRepository resolved from the Koin scope and
 * ignores any parameters given at resolution time.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ScoreboardRepository
import org.koin.core.parameter.ParametersHolder
import app.io.ScoreboardRefresher
import org.koin.core.scope.Scope

internal object ScoreboardRefresherFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ScoreboardRefresher(scope.get<ScoreboardRepository>())
    }

}

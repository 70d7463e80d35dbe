/*
 * Creates a MatchesDataSource over the MatchesRepository resolved from the Koin scope, and the
 * call throws if there is no definition for that repository.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MatchesRepository
import app.auth.MatchesDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MatchesDataSourceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        return MatchesDataSource(
            scope.get<MatchesRepository>()
        )
    }
}

package cz.pelvalin.fortuna.di

import app.auth.PrematchMatchesFetcher
import cz.pelvalin.fortuna.repository.MatchesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates PrematchMatchesFetcher from the scope's MatchesRepository; resolution parameters have no
 * effect.
 */
class PrematchMatchesFetcherFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return PrematchMatchesFetcher(scope.get<MatchesRepository>())
    }

}

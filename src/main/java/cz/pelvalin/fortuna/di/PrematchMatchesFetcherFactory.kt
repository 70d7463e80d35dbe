/*
 * Builds a PrematchMatchesFetcher over the MatchesRefreshWithHolder-free MatchesRepository from
 * the Koin scope and hands it out typed as PrematchIdsUseCase, so callers see only that interface.
 */
package cz.pelvalin.fortuna.di

import app.auth.PrematchMatchesFetcher
import cz.pelvalin.fortuna.repository.MatchesRepository
import fortuna.feature.prematch.domain.usecase.PrematchIdsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PrematchMatchesFetcherFactory : Function2<Scope, ParametersHolder, PrematchIdsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrematchIdsUseCase {
        return PrematchMatchesFetcher(scope.get<MatchesRepository>())
    }

}

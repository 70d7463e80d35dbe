/*
 * Builds a HomePrematchEventsRepository for Koin, passing it the PrematchService resolved from the
 * scope each time this runs.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.HomePrematchEventsRepository
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [HomePrematchEventsRepository]
 *
 */
class HomePrematchEventsRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is not read, and if no PrematchService definition exists, scope.get
     * throws and no repository is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        HomePrematchEventsRepository(
            prematchService = scope.get<PrematchService>()
        )
}

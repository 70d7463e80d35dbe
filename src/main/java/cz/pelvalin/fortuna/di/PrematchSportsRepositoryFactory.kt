/*
 * Builds PrematchSportsRepositoryImpl from the event and sport DAOs plus the prematch and
 * favourites services, each looked up by type in the Koin scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.PrematchSportsRepositoryImpl
import cz.pelvalin.fortuna.services.rest.service.FavouritesService
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import app.data.dao.AbstractEventDao
import app.data.dao.SportDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PrematchSportsRepositoryFactory : Function2<Scope, ParametersHolder, PrematchSportsRepositoryImpl> {
    /**
     * The DAOs come first and the REST services after them, matching the constructor.
     * parametersHolder is ignored, so no per-call values reach the repository.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PrematchSportsRepositoryImpl = PrematchSportsRepositoryImpl(
        scope.get<AbstractEventDao>(),
        scope.get<SportDao>(),
        scope.get<PrematchService>(),
        scope.get<FavouritesService>()
    )
}

/*
 * Builds a MarathonListRepositoryImpl for Koin from dispatchers, a CmsService and a DateTime, all
 * resolved from the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MarathonListRepositoryImpl
import cz.pelvalin.fortuna.services.rest.service.CmsService
import melnotro.coroutines.AppDispatchers
import org.joda.time.DateTime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [MarathonListRepositoryImpl]
 *
 */
class MarathonListRepositoryImplFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * currentDateTime is whatever the scope's DateTime definition yields when this runs, rather
     * than a clock read made here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        MarathonListRepositoryImpl(
            appDispatchers = scope.get<AppDispatchers>(),
            cmsService = scope.get<CmsService>(),
            currentDateTime = scope.get<DateTime>()
        )
}

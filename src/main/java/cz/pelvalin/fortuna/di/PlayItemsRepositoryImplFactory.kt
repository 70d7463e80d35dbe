/*
 * Builds a PlayItemsRepositoryImpl for Koin from six dependencies resolved by type from the scope.
 * These include the PlayNavigationDao passed as navigationDao, along with the FlowSupplier and
 * NavigationMapper.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.PlayItemsRepositoryImpl
import cz.pelvalin.fortuna.services.rest.service.CmsService
import app.auth.NavigationMapper
import app.content.FlowSupplier
import melnotro.coroutines.AppDispatchers
import melnotro.persistence.ErrorHandler
import app.parsing.PlayNavigationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [PlayItemsRepositoryImpl]
 *
 */
class PlayItemsRepositoryImplFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The lookups run in the written order, and if any type is unregistered, get throws and no
     * repository is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        PlayItemsRepositoryImpl(
            appDispatchers = scope.get<AppDispatchers>(),
            navigationDao = scope.get<PlayNavigationDao>(),
            errorHandler = scope.get<ErrorHandler>(),
            cmsService = scope.get<CmsService>(),
            flowSupplier = scope.get<FlowSupplier>(),
            navigationMapper = scope.get<NavigationMapper>()
        )
}

/*
 * Assembles ExploreItemsRepositoryImpl from six dependencies resolved by type from the Koin scope:
 * dispatchers, the quick-navigation DAO, an error handler, the CMS service, a flow supplier and a
 * navigation mapper.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ExploreItemsRepositoryImpl
import cz.pelvalin.fortuna.services.rest.service.CmsService
import app.parsing.QuickNavigationDao
import app.content.FlowSupplier
import melnotro.platform.AppDispatchers
import app.auth.NavigationMapper
import melnotro.persistence.ErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ExploreItemsRepositoryFactory : Function2<Scope, ParametersHolder, ExploreItemsRepositoryImpl> {
    /**
     * Arguments are positional and follow the constructor's parameter order. Because
     * parametersHolder is not consulted, callers cannot override any of them.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ExploreItemsRepositoryImpl = ExploreItemsRepositoryImpl(
        scope.get<AppDispatchers>(),
        scope.get<QuickNavigationDao>(),
        scope.get<ErrorHandler>(),
        scope.get<CmsService>(),
        scope.get<FlowSupplier>(),
        scope.get<NavigationMapper>()
    )
}

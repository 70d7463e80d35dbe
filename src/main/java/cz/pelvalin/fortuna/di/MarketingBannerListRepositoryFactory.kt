/*
 * Builds MarketingBannerListRepositoryImpl from dispatchers, a CarouselRepository, an error
 * handler and the CMS service, all resolved by type from the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MarketingBannerListRepositoryImpl
import cz.pelvalin.fortuna.services.rest.service.CmsService
import melnotro.platform.AppDispatchers
import melnotro.persistence.ErrorHandler
import app.home.CarouselRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MarketingBannerListRepositoryFactory : Function2<Scope, ParametersHolder, MarketingBannerListRepositoryImpl> {
    /**
     * CarouselRepository is also looked up in the scope, so its own dependencies must be
     * resolvable before this call can succeed.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): MarketingBannerListRepositoryImpl = MarketingBannerListRepositoryImpl(
        scope.get<AppDispatchers>(),
        scope.get<CarouselRepository>(),
        scope.get<ErrorHandler>(),
        scope.get<CmsService>()
    )
}

/*
 * Constructs UserRepository with twelve named arguments. Eleven are resolved from the Koin scope,
 * and configManager is the ConfigurationManager object reference itself rather than a container
 * lookup. Besides ordinary type lookups, it needs a Boolean registered under "gms", an Android
 * Context and the crypto helper, so each of those definitions must exist in the scope or the call
 * throws.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.LoginMutexService
import app.banner.BannerRefresher
import app.auth.EndpointChecker
import melnotro.betslipflag.CombinedJalvedorConfig
import melnotro.state.ViewStateStore
import melnotro.crypto.CryptoHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The Boolean named "gms" becomes analyticsEnabled. Because Boolean is such a common type, the
 * qualifier is what stops this lookup from matching another Boolean definition. parametersHolder
 * is never read.
 */
internal class UserRepositoryFactory : Function2<Scope, ParametersHolder, UserRepository> {

    companion object {
        /**
         * Stateless, so one instance can serve every registration.
         */
        internal val instance = UserRepositoryFactory()
    }

    // Named arguments keep the order in which the dependencies are resolved.
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UserRepository = UserRepository(
        persistentData = scope.get<PersistentData>(),
        clientService = scope.get<ClientService>(),
        security = scope.get<CryptoHelper>(),
        context = scope.get<Context>(),
        translations = scope.get<TranslationsRepository>(),
        analyticsEnabled = scope.get<Boolean>(qualifier = named("gms")),
        requestMarketingBannerList = scope.get<BannerRefresher>(),
        configManager = ConfigurationManager,
        isUsingNewApi = scope.get<EndpointChecker>(),
        persistedDataProvider = scope.get<ViewStateStore>(),
        loginMutexService = scope.get<LoginMutexService>(),
        jalvedorInfoProvider = scope.get<CombinedJalvedorConfig>()
    )
}

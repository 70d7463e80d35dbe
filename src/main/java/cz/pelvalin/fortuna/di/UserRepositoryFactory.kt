package cz.pelvalin.fortuna.di

import android.content.Context
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.LoginMutexService
import melnotro.appconfig.AppConfig
import app.auth.EndpointChecker
import melnotro.betslipflag.CombinedJalvedorConfig
import melnotro.state.ViewStateStore
import melnotro.storage.TokenStorage
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Everything except ConfigurationManager is resolved from the calling scope, so each needs a
 * matching definition. ConfigurationManager is passed directly. isGms is a plain Boolean, so it is
 * looked up under the "gms" qualifier to keep it apart from any other Boolean binding.
 */
internal class UserRepositoryFactory : Function2<Scope, ParametersHolder, UserRepository> {

    /**
     * The factory holds no state, so one shared instance can serve every registration.
     */
    companion object {
        internal val instance = UserRepositoryFactory()
    }

    // Named arguments keep the order in which the dependencies are resolved.
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UserRepository = UserRepository(
        persistentData = scope.get<PersistentData>(),
        clientService = scope.get<ClientService>(),
        secureStorage = scope.get<TokenStorage>(),
        applicationContext = scope.get<Context>(),
        translationsRepository = scope.get<TranslationsRepository>(),
        isGms = scope.get<Boolean>(qualifier = named("gms")),
        appConfig = scope.get<AppConfig>(),
        configurationManager = ConfigurationManager,
        endpointChecker = scope.get<EndpointChecker>(),
        viewStateStore = scope.get<ViewStateStore>(),
        mutexService = scope.get<LoginMutexService>(),
        combinedJalvedorConfig = scope.get<CombinedJalvedorConfig>()
    )
}

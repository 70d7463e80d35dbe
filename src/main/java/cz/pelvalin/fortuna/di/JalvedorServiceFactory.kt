package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.api.BasicJalvedorApi
import cz.pelvalin.fortuna.services.rest.api.JalvedorApi
import cz.pelvalin.fortuna.services.rest.api.KomRestApi
import cz.pelvalin.fortuna.services.rest.service.JalvedorService
import melnotro.api.holder.CacheRegistry
import melnotro.session.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definition that keeps one [JalvedorService] per qualifier in the shared cache.
 */
class JalvedorServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Each key keeps the JalvedorService built with the SessionStore and UserRepository
        // resolved on the first call; later calls resolve none of them.
        val key = JalvedorService::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            val jalvedorService = CacheRegistry.cache[key] as? JalvedorService
            // Only JalvedorApi comes from the "jalvedorService" Retrofit; the other four
            // dependencies are taken from the scope as they are.
            jalvedorService ?: JalvedorService(
                scope.get<Retrofit>(named("jalvedorService")).create(JalvedorApi::class.java),
                scope.get<BasicJalvedorApi>(),
                scope.get<SessionStore>(),
                scope.get<UserRepository>(),
                scope.get<KomRestApi>()
            ).also { CacheRegistry.cache[key] = it }
        }
    }
}

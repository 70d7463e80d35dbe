package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.NotificationApi
import melnotro.api.holder.CacheRegistry
import melnotro.service.NotificationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definition that keeps one [NotificationService] per qualifier in the shared cache.
 */
class NotificationServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Qualifier "eu" gives the key "melnotro.service.NotificationService_eu"; a null qualifier
        // gives the bare class name.
        val key = NotificationService::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        // Lookup and insert share one lock, so callers locking on the cache build at most one
        // instance per key.
        return synchronized(CacheRegistry.cache) {
            val notificationService = CacheRegistry.cache[key] as? NotificationService
            notificationService ?: NotificationService(
                scope.get<Retrofit>().create(NotificationApi::class.java)
            ).also { CacheRegistry.cache[key] = it }
        }
    }
}

/*
 * Gives Koin a lazily created ConfigurationService backed by a Retrofit proxy of ConfigurationApi,
 * kept in the shared CacheRegistry map with one instance per qualifier.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.ConfigurationApi
import cz.pelvalin.fortuna.services.rest.service.ConfigurationService
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class ConfigurationServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // A null qualifier gives the bare qualified class name, while qualifier "test" gives that
        // name followed by "_test".
        val key = ConfigurationService::class.qualifiedName + if (qualifierName != null) "_$qualifierName" else ""
        // Reuse the instance cached under the type name and optional qualifier
        synchronized(CacheRegistry.cache) {
            var cacheValue = CacheRegistry.cache[key] as? ConfigurationService
            if (cacheValue == null) {
                cacheValue = ConfigurationService(p1.get<Retrofit>().create(ConfigurationApi::class.java))
                CacheRegistry.cache.put(key, cacheValue)
            }
            // Returning from inside synchronized releases the lock on the way out.
            return cacheValue
        }
    }
}

/*
 * Koin definition for LiveService: on the first call for a qualifier it builds the service from
 * the scope's Retrofit and LiveApi, and later calls return the stored object.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.LiveApi
import cz.pelvalin.fortuna.services.rest.service.LiveService
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class LiveServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val key = LiveService::class.qualifiedName + if (qualifierName != null) "_$qualifierName" else ""
        // Reuse the instance cached under the type name and optional qualifier
        synchronized(CacheRegistry.cache) {
            // Every factory here locks the same map, so this check-then-put cannot interleave with
            // another factory's insert.
            var cacheValue = CacheRegistry.cache[key] as? LiveService
            if (cacheValue == null) {
                cacheValue = LiveService(p1.get<Retrofit>().create(LiveApi::class.java))
                CacheRegistry.cache.put(key, cacheValue)
            }
            return cacheValue
        }
    }
}

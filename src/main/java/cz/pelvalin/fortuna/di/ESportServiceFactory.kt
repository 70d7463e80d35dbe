package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.ESportApi
import melnotro.api.holder.CacheRegistry
import melnotro.datasource.ESportService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory caching one ESportService per qualifier in CacheRegistry.
 */
class ESportServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val key = ESportService::class.qualifiedName + if (qualifierName != null) "_$qualifierName" else ""
        // Reuse the instance cached under the type name and optional qualifier
        synchronized(CacheRegistry.cache) {
            var cacheValue = CacheRegistry.cache[key] as? ESportService
            if (cacheValue == null) {
                // Built from ESportApi, only on a miss and under the lock, so one instance exists
                // per key.
                cacheValue = ESportService(p1.get<Retrofit>().create(ESportApi::class.java))
                CacheRegistry.cache.put(key, cacheValue)
            }
            return cacheValue
        }
    }
}

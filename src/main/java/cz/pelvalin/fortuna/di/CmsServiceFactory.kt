/*
 * Resolves the scope's Retrofit, turns CmsApi into a proxy, wraps it in CmsService and caches that
 * service per qualifier, so later Koin resolutions reuse it instead of building a new one.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.CmsApi
import cz.pelvalin.fortuna.services.rest.service.CmsService
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class CmsServiceFactory(private val qualifierName : String?) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val key = CmsService::class.qualifiedName + if (qualifierName != null) "_$qualifierName" else ""
        // Reuse the instance cached under the type name and optional qualifier
        synchronized(CacheRegistry.cache) {
            var cacheValue = CacheRegistry.cache[key] as? CmsService
            if (cacheValue == null) {
                // Retrofit is looked up here, inside the miss branch, so a cache hit never touches
                // the scope.
                cacheValue = CmsService(p1.get<Retrofit>().create(CmsApi::class.java))
                CacheRegistry.cache.put(key, cacheValue)
            }
            return cacheValue
        }
    }
}

/*
 * Koin definition that hands out one BranchOfficeService per qualifier, created lazily on the
 * first resolution and then kept in the shared CacheRegistry map.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.BranchOfficeApi
import cz.pelvalin.fortuna.services.rest.service.BranchOfficeService
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class BranchOfficeServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val key = BranchOfficeService::class.qualifiedName + if (qualifierName != null) "_$qualifierName" else ""
        // Reuse the instance cached under the type name and optional qualifier
        synchronized(CacheRegistry.cache) {
            var cacheValue = CacheRegistry.cache[key] as? BranchOfficeService
            if (cacheValue == null) {
                cacheValue = BranchOfficeService(p1.get<Retrofit>().create(BranchOfficeApi::class.java))
                CacheRegistry.cache.put(key, cacheValue)
            }
            return cacheValue
        }
    }
}

/*
 * Wraps a Retrofit proxy of ForumApi in ForumService and caches it under a per-qualifier key, so
 * every Koin lookup with that qualifier receives the same object.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.forum.data.ForumApi
import fortuna.core.forum.data.ForumService
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class ForumServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val key = ForumService::class.qualifiedName + if (qualifierName != null) "_$qualifierName" else ""
        // Reuse the instance cached under the type name and optional qualifier
        synchronized(CacheRegistry.cache) {
            // as? turns both a missing entry and one of another type into null, sending either
            // down the create path.
            var cacheValue = CacheRegistry.cache[key] as? ForumService
            if (cacheValue == null) {
                cacheValue = ForumService(p1.get<Retrofit>().create(ForumApi::class.java))
                CacheRegistry.cache.put(key, cacheValue)
            }
            return cacheValue
        }
    }
}

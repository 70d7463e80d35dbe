/*
 * Builds a BonusService around a Retrofit proxy of BonusApi and stores it in the process-wide
 * CacheRegistry map, so Koin gets the same object on every resolution that shares a qualifier.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.BonusApi
import melnotro.api.holder.CacheRegistry
import melnotro.service.BonusService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class BonusServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // A null qualifier yields just the class name, while qualifier "eu" yields that name plus
        // "_eu", so each qualifier gets its own instance.
        val key = BonusService::class.qualifiedName + if (qualifierName != null) "_$qualifierName" else ""
        // Reuse the instance cached under the type name and optional qualifier
        synchronized(CacheRegistry.cache) {
            var cacheValue = CacheRegistry.cache[key] as? BonusService
            if (cacheValue == null) {
                cacheValue = BonusService(p1.get<Retrofit>().create(BonusApi::class.java))
                CacheRegistry.cache.put(key, cacheValue)
            }
            return cacheValue
        }
    }
}

/*
 * Provides TicketService to Koin, creating it once per qualifier from a Retrofit proxy of
 * TicketApi and keeping it in the CacheRegistry map for reuse.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.TicketApi
import cz.pelvalin.fortuna.services.rest.service.TicketService
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class TicketServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val key = TicketService::class.qualifiedName + if (qualifierName != null) "_$qualifierName" else ""
        // Reuse the instance cached under the type name and optional qualifier
        synchronized(CacheRegistry.cache) {
            // On a hit the scope is not consulted at all, so a Retrofit rebound in Koin afterwards
            // is not picked up by the cached service.
            var cacheValue = CacheRegistry.cache[key] as? TicketService
            if (cacheValue == null) {
                cacheValue = TicketService(p1.get<Retrofit>().create(TicketApi::class.java))
                CacheRegistry.cache.put(key, cacheValue)
            }
            return cacheValue
        }
    }
}

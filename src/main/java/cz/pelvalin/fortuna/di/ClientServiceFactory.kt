/*
 * Supplies a cached ClientService per qualifier; unlike the Retrofit-backed factories, it
 * assembles the service from six dependencies pulled out of the Koin scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.service.ClientService
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ClientServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val key = ClientService::class.qualifiedName + if (qualifierName != null) "_$qualifierName" else ""
        // Reuse the instance cached under the type name and optional qualifier
        synchronized(CacheRegistry.cache) {
            // A stored value of another type under this key casts to null and is replaced.
            var cacheValue = CacheRegistry.cache[key] as? ClientService
            if (cacheValue == null) {
                // Each get() resolves the type Kotlin infers from the matching constructor
                // parameter, and runs only on a cache miss.
                cacheValue = ClientService(
                        p1.get(),
                        p1.get(),
                        p1.get(),
                        p1.get(),
                        p1.get(),
                        p1.get())
                CacheRegistry.cache.put(key, cacheValue)
            }
            return cacheValue
        }
    }
}

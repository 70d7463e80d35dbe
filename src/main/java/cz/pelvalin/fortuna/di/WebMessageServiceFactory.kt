/*
 * Resolves a WebMessageService through CacheRegistry.cache. It constructs one around the default
 * Retrofit's WebMessageApi on a miss and returns the cached one on later calls with the same
 * qualifier.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.WebMessageApi
import melnotro.api.holder.CacheRegistry
import melnotro.webmessage.WebMessageService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definition that keeps one [WebMessageService] per qualifier in the shared cache.
 */
class WebMessageServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val key = WebMessageService::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        // The lock is the cache object itself, the same one every factory shown here synchronizes
        // on, so their lookups and inserts never run at once.
        return synchronized(CacheRegistry.cache) {
            val webMessageService = CacheRegistry.cache[key] as? WebMessageService
            webMessageService ?: WebMessageService(
                scope.get<Retrofit>().create(WebMessageApi::class.java)
            ).also { CacheRegistry.cache[key] = it }
        }
    }
}

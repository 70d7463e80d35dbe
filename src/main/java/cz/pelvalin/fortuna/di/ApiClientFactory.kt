/*
 * Supplies a Koin definition that builds one Call.Factory through provideApiClient with HTTP
 * logging requested, and keeps it in the shared CacheRegistry map so that later resolutions return
 * the stored object.
 */
package cz.pelvalin.fortuna.di

import melnotro.api.holder.CacheRegistry
import okhttp3.Call
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApiClientFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> Call.Factory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Call.Factory {
        // Instances are shared under the type name and optional qualifier until the cache is cleared
        val cacheKey = Call.Factory::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            // With a null qualifierName the key is "okhttp3.Call.Factory". With "api" it is
            // "okhttp3.Call.Factory_api".
            CacheRegistry.cache[cacheKey] as? Call.Factory
                ?: scope.provideApiClient(scope.get(), addHttpLogging = true)
                    .also { CacheRegistry.cache[cacheKey] = it }
        }
    }
}

/*
 * Supplies a Koin definition that builds one OkHttpClient through provideApiClient without HTTP
 * logging, and keeps it in CacheRegistry for later resolutions.
 */
package cz.pelvalin.fortuna.di

import melnotro.api.holder.CacheRegistry
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OkHttpClientFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // Instances are shared under the type name and optional qualifier until the cache is cleared
        val cacheKey = OkHttpClient::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            // Its key, "okhttp3.OkHttpClient" plus any qualifier suffix, differs from the
            // Call.Factory key, so the logged and unlogged clients are cached apart.
            CacheRegistry.cache[cacheKey] as? OkHttpClient
                ?: scope.provideApiClient(scope.get(), addHttpLogging = false)
                    .also { CacheRegistry.cache[cacheKey] = it }
        }
    }
}

/*
 * Creates an OkHttpClient with HTTP logging through provideApiClient on first request and returns
 * the same cached instance from CacheRegistry afterwards.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import melnotro.api.holder.CacheRegistry
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CachedOkHttpClientFactory(private val qualifierName: String?) {
    operator fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {
        // With the same qualifierName as the alternative client factory, both would resolve to
        // this one key and share whichever client was stored first.
        val key = OkHttpClient::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        // Holding the lock during creation guarantees a single stored client per key.
        synchronized(CacheRegistry.cache) {
            val cached = CacheRegistry.cache[key] as? OkHttpClient
            if (cached != null) return cached
            // The last flag keeps its default value
            val created = scope.provideApiClient(scope.get<Context>(), addHttpLogging = true)
            CacheRegistry.cache[key] = created
            return created
        }
    }
}

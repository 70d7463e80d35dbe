/*
 * Builds an OkHttpClient through provideApiClient with logging and useDefaultHandler enabled, and
 * caches the client in CacheRegistry under a key derived from its type.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import melnotro.api.holder.CacheRegistry
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CachedOkHttpClientAltFactory(private val qualifierName: String?) {
    operator fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {
        // Key example: qualifier "alt" gives "okhttp3.OkHttpClient_alt", separate from the String
        // keys used for URLs.
        val key = OkHttpClient::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        synchronized(CacheRegistry.cache) {
            val cached = CacheRegistry.cache[key] as? OkHttpClient
            if (cached != null) return cached
            // Building runs inside the lock, so other cache users wait until the client exists.
            val created = scope.provideApiClient(scope.get<Context>(), addHttpLogging = true, useDefaultHandler = true)
            CacheRegistry.cache[key] = created
            return created
        }
    }
}

/*
 * Reads the native API URL from NativeApiUrlProvider and caches it in CacheRegistry, refusing to
 * continue when the provider has no URL.
 */
package cz.pelvalin.fortuna.di

import melnotro.api.holder.CacheRegistry
import app.auth.NativeApiUrlProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CachedNativeApiUrlFactory(private val qualifierName: String?) {
    operator fun invoke(scope: Scope, params: ParametersHolder) = kotlin.run {
        // Qualifier "native" yields the key "kotlin.String_native"; null yields "kotlin.String".
        val key = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        synchronized(CacheRegistry.cache) {
            val cached = CacheRegistry.cache[key] as? String
            if (cached != null) cached else {
                val created = scope.get<NativeApiUrlProvider>()
                    .nativeApiUrl
                    ?: throw IllegalStateException("Required value was null.".toString())
                CacheRegistry.cache[key] = created
                created
            }
        }
    }
}

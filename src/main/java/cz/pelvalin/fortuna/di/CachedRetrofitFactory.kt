/*
 * Builds a Retrofit instance through RetrofitFactory, combining the "default" dependency, the
 * "gmCmsServiceEndpoint" base string, an AuthInterceptor and ConverterFactory, and caches it in
 * CacheRegistry so only the first call creates it.
 */
package cz.pelvalin.fortuna.di

import melnotro.auth.AuthInterceptor
import melnotro.api.holder.CacheRegistry
import melnotro.converter.ConverterFactory
import melnotro.network.RetrofitFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class CachedRetrofitFactory(private val qualifierName: String?) {
    operator fun invoke(scope: Scope, params: ParametersHolder): Retrofit {
        // The key uses the Retrofit type name, e.g. "retrofit2.Retrofit_cms" for qualifier "cms".
        val key = Retrofit::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        synchronized(CacheRegistry.cache) {
            val cached = CacheRegistry.cache[key] as? Retrofit
            if (cached != null) return cached
            // All dependencies are resolved inside the lock; an exception from any of them leaves
            // the cache unchanged, so the next call retries.
            val created = scope.get<RetrofitFactory>().run {
                createRetrofit(
                    scope.get(qualifier = qualifier("default")),
                    scope.get<String>(qualifier = qualifier("gmCmsServiceEndpoint")),
                    null,
                    listOf(AuthInterceptor(scope.get())),
                    listOf(ConverterFactory())
                )
            }
            CacheRegistry.cache[key] = created
            return created
        }
    }
}

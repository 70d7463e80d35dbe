/*
 * Supplies a Koin definition for a Retrofit instance on the jalvedorServiceEndpoint URL.
 * RetrofitFactory creates it once with the value named clientId, a RequestInterceptor and
 * ConverterFactory, and the instance is stored in CacheRegistry.
 */
package cz.pelvalin.fortuna.di

import melnotro.api.holder.CacheRegistry
import melnotro.converter.ConverterFactory
import melnotro.interceptor.RequestInterceptor
import melnotro.network.RetrofitFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class JalvedorServiceRetrofitFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // Instances are shared under the type name and optional qualifier until the cache is cleared
        val cacheKey = Retrofit::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            CacheRegistry.cache[cacheKey] as? Retrofit
                ?: scope.get<RetrofitFactory>().createRetrofit(
                    scope.get(named("clientId")),
                    scope.get(named("jalvedorServiceEndpoint")),
                    null,
                    listOf(
                        RequestInterceptor(scope.get())
                    ),
                    listOf(ConverterFactory())
                ).also {
                    // The store happens only after a miss, inside the same lock. With a null
                    // qualifierName the key is plain "retrofit2.Retrofit", which the other
                    // Retrofit factories with a null qualifierName share.
                    CacheRegistry.cache[cacheKey] = it
                }
        }
    }
}

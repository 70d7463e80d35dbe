/*
 * Supplies the Retrofit instance for restapiServiceEndpoint. RetrofitFactory creates it once with
 * the value named default, a RequestInterceptor and ConverterFactory, and CacheRegistry holds it
 * so repeated resolutions get the same object.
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

class RestApiRetrofitFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // Instances are shared under the type name and optional qualifier until the cache is cleared
        val cacheKey = Retrofit::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            // With qualifierName "rest" the key is "retrofit2.Retrofit_rest". Nothing in the key
            // names the endpoint, so another Retrofit factory built with "rest" reads and fills
            // this same entry.
            CacheRegistry.cache[cacheKey] as? Retrofit
                ?: scope.get<RetrofitFactory>().createRetrofit(
                    scope.get(named("default")),
                    scope.get(named("restapiServiceEndpoint")),
                    null,
                    listOf(
                        RequestInterceptor(scope.get())
                    ),
                    listOf(ConverterFactory())
                ).also {
                    CacheRegistry.cache[cacheKey] = it
                }
        }
    }
}

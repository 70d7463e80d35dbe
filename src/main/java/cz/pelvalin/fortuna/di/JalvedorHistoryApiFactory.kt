/*
 * Supplies JalvedorHistoryApi as a proxy from the "apiGatewayService" Retrofit client. It is
 * created once per key and held in the shared CacheRegistry.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.jalvedorHistory.data.JalvedorHistoryApi

import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit

// Reuses the instance cached under the type name and optional qualifier, creating it on first use.
class JalvedorHistoryApiFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> Any {
    /**
     * The lock also covers scope.get. If resolving the Retrofit client runs another factory that
     * locks this cache, the same thread enters it again, because JVM monitors are reentrant.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = synchronized(CacheRegistry.cache) {
        val key = "${JalvedorHistoryApi::class.qualifiedName}${qualifierName?.let { "_$it" }.orEmpty()}"
        CacheRegistry.cache[key] as? JalvedorHistoryApi
            ?: scope.get<Retrofit>(qualifier = named("apiGatewayService"))
                .create(JalvedorHistoryApi::class.java).also {
                CacheRegistry.cache[key] = it
            }
    }
}

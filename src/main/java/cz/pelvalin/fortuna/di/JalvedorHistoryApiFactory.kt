package cz.pelvalin.fortuna.di

import fortuna.core.jalvedorHistory.data.JalvedorHistoryApi

import melnotro.api.holder.CacheRegistry
import melnotro.j50.a_2
import melnotro.k50.b_2

import org.koin.core.scope.Scope

import retrofit2.Retrofit

// Reuses the instance cached under the type name and optional qualifier, creating it on first use.
class JalvedorHistoryApiFactory(
    private val qualifierName: String?
) : (Scope, a_2) -> Any {
    /**
     * The lock keeps concurrent resolves from creating two proxies for the same key.
     */
    override fun invoke(scope: Scope, params: a_2): Any = synchronized(CacheRegistry.cache) {
        val key = "${JalvedorHistoryApi::class.qualifiedName}${qualifierName?.let { "_$it" }.orEmpty()}"
        // A cached value of another type fails the cast, and a new proxy replaces it.
        CacheRegistry.cache[key] as? JalvedorHistoryApi
            ?: scope.get<Retrofit>(qualifier = b_2.d("apiGatewayService"))
                .create(JalvedorHistoryApi::class.java).also {
                CacheRegistry.cache[key] = it
            }
    }
}

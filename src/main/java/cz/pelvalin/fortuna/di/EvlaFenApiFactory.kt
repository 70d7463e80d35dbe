/*
 * Provides EvlaFenApi as a Retrofit proxy made from the "apiGatewayService" client and caches it
 * in CacheRegistry, so later calls with the same qualifier get the same object while the entry
 * stays.
 */
package cz.pelvalin.fortuna.di

import fortuna.feature.ticketArena.data.EvlaFenApi

import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit

// Reuses the instance cached under the type name and optional qualifier, creating it on first use.
class EvlaFenApiFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = synchronized(CacheRegistry.cache) {
        val key = "${EvlaFenApi::class.qualifiedName}${qualifierName?.let { "_$it" }.orEmpty()}"
        // An entry under this key that is not an EvlaFenApi counts as a miss and is overwritten.
        CacheRegistry.cache[key] as? EvlaFenApi
            ?: scope.get<Retrofit>(qualifier = named("apiGatewayService"))
                .create(EvlaFenApi::class.java).also {
                CacheRegistry.cache[key] = it
            }
    }
}

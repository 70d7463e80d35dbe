/*
 * Wraps a StakeSplitApi proxy from the "apiGatewayService" Retrofit client in StakeSplitService.
 * It stores the service in CacheRegistry, so callers with the same qualifier share one instance.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.StakeSplitApi
import cz.pelvalin.fortuna.services.rest.service.StakeSplitService

import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit

// Reuses the instance cached under the type name and optional qualifier, creating it on first use.
class StakeSplitServiceFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = synchronized(CacheRegistry.cache) {
        val key = "${StakeSplitService::class.qualifiedName}${qualifierName?.let { "_$it" }.orEmpty()}"
        // Only the service is cached, under the StakeSplitService name. The inner API proxy is
        // made again only when a new service is built.
        CacheRegistry.cache[key] as? StakeSplitService
            ?: StakeSplitService(
                scope.get<Retrofit>(
                    qualifier = named("apiGatewayService")
                ).create(StakeSplitApi::class.java)
            ).also { CacheRegistry.cache[key] = it }
    }
}

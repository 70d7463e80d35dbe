/*
 * Builds ZennolinService around a ZennolinApi proxy whose Retrofit client depends on a remote
 * feature check. It caches the service in CacheRegistry, keyed by type name plus qualifier.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.ZennolinApi
import cz.pelvalin.fortuna.services.rest.service.ZennolinService

import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit

// Reuses the instance cached under the type name and optional qualifier, creating it on first use.
class ZennolinServiceFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = synchronized(CacheRegistry.cache) {
        val key = "${ZennolinService::class.qualifiedName}${qualifierName?.let { "_$it" }.orEmpty()}"
        CacheRegistry.cache[key] as? ZennolinService
            ?: if (scope.isRemoteFeatureEnabled()) {
                // When the check passes, the "apiGatewayService" client is used.
                val api = scope.get<Retrofit>(qualifier = named("apiGatewayService")).create(
                    ZennolinApi::class.java
                )
                ZennolinService(api)
            } else {
                // When the check fails, the "restapiService" client is used instead.
                val api = scope.get<Retrofit>(qualifier = named("restapiService")).create(
                    ZennolinApi::class.java
                )
                ZennolinService(api)
            }.also { CacheRegistry.cache[key] = it }
    }
}

/*
 * Builds GmCmsService around a GmCmsApi proxy and picks the Retrofit client by a remote feature
 * check. It then caches the service in CacheRegistry under the service type name plus the
 * qualifier.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.GmCmsApi
import cz.pelvalin.fortuna.services.rest.service.GmCmsService

import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit

// Reuses the instance cached under the type name and optional qualifier, creating it on first use.
class GmCmsServiceFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = synchronized(CacheRegistry.cache) {
        val key = "${GmCmsService::class.qualifiedName}${qualifierName?.let { "_$it" }.orEmpty()}"
        CacheRegistry.cache[key] as? GmCmsService
            ?: if (scope.isRemoteFeatureEnabled()) {
                // When the check passes, the unqualified Retrofit client is used.
                val api = scope.get<Retrofit>().create(GmCmsApi::class.java)
                GmCmsService(api)
            } else {
                // Otherwise the client registered as "gmCmsService" is used.
                val api = scope.get<Retrofit>(qualifier = named("gmCmsService")).create(
                    GmCmsApi::class.java
                )
                GmCmsService(api)
            }.also { CacheRegistry.cache[key] = it }
    }
}

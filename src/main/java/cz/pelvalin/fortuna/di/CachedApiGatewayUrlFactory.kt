/*
 * Resolves the API gateway URL through ApiGatewayUrlProvider once, then stores it in the shared
 * CacheRegistry map so later calls return the stored string instead.
 */
package cz.pelvalin.fortuna.di

import melnotro.api.holder.CacheRegistry
import app.auth.ApiGatewayUrlProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CachedApiGatewayUrlFactory(private val qualifierName: String?) {
    operator fun invoke(scope: Scope, params: ParametersHolder) = kotlin.run {
        // The key joins the type name and the qualifier: qualifier "gateway" gives
        // "kotlin.String_gateway", and null gives plain "kotlin.String".
        val key = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        synchronized(CacheRegistry.cache) {
            val cached = CacheRegistry.cache[key] as? String
            if (cached != null) cached else {
                val created = scope.get<ApiGatewayUrlProvider>().getApiGatewayUrl()
                CacheRegistry.cache[key] = created
                created
            }
        }
    }
}

/*
 * Resolves the REST API base URL once per cache key. It uses the rest3 endpoint of the current
 * configuration, normalized by UrlNormalizer, or a fixed fallback when the configuration or that
 * URL is null, and caches the result.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import melnotro.api.holder.CacheRegistry
import melnotro.url.UrlNormalizer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RestApiEndpointFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        // Instances are shared under the type name and optional qualifier until the cache is cleared
        val cacheKey = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            // The fallback is cached as well, so a configuration loaded afterwards is not
            // consulted while this entry remains.
            CacheRegistry.cache[cacheKey] as? String
                ?: (ConfigurationManager.configuration
                    ?.getEndpointUrl("rest3")
                    ?.let { UrlNormalizer.normalize(it) }
                    ?: "https://sportsbook.example/restapi/")
                        .also {
                            CacheRegistry.cache[cacheKey] = it
                        }
        }
    }
}

/*
 * Provides the jalvedorSettlementService URL from configuration, or getBaseUrl() when none is
 * available, and caches it in CacheRegistry so it is resolved only on the first call per key.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import melnotro.api.holder.CacheRegistry
import melnotro.url.toUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Cached version of jalvedorSettlementService qualified URL
 */
class CachedJalvedorSettlementServiceUrlFactory(private val qualifierName: String?) {
    operator fun invoke(scope: Scope, params: ParametersHolder) = kotlin.run {
        val key = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        // Check and store share the registry lock, so two threads asking at once cannot both build
        // and store different values.
        synchronized(CacheRegistry.cache) {
            val cached = CacheRegistry.cache[key] as? String
            if (cached != null) cached else {
                // A null anywhere in the configuration chain, including a missing configuration,
                // selects the base URL.
                val created = ConfigurationManager.configuration?.getEndpointUrl("jalvedorSettlementService")?.toUrl()
                    ?: getBaseUrl()
                CacheRegistry.cache[key] = created
                created
            }
        }
    }
}

/*
 * Supplies the bonusManager endpoint URL from the current configuration, falling back to
 * getBaseUrl(), and keeps the first result in CacheRegistry so it is computed once per key.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import melnotro.api.holder.CacheRegistry
import melnotro.url.toUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Cached version of bonusManager qualified URL
 */
class CachedBonusManagerUrlFactory(private val qualifierName: String?) {
    operator fun invoke(scope: Scope, params: ParametersHolder) = kotlin.run {
        val key = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        // Lookup and insert happen under one lock on the registry map, so concurrent callers
        // create the value at most once for a given key.
        synchronized(CacheRegistry.cache) {
            val cached = CacheRegistry.cache[key] as? String
            if (cached != null) cached else {
                // The fallback applies when configuration is null or any later step of this chain
                // yields null.
                val created = ConfigurationManager.configuration?.getEndpointUrl("bonusManager")?.toUrl()
                    ?: getBaseUrl()
                CacheRegistry.cache[key] = created
                created
            }
        }
    }
}

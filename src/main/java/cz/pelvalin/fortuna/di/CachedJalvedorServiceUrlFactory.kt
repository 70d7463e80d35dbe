/*
 * Returns the jalvedorService endpoint URL, read from configuration with getBaseUrl() as fallback,
 * and remembers it in CacheRegistry so every later call gets the first value.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import melnotro.api.holder.CacheRegistry
import melnotro.url.toUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Cached version of jalvedorService qualified URL
 */
class CachedJalvedorServiceUrlFactory(private val qualifierName: String?) {
    operator fun invoke(scope: Scope, params: ParametersHolder) = kotlin.run {
        // The key depends only on the String type and qualifierName, so any factory built with the
        // same qualifierName reads and writes this same entry.
        val key = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        synchronized(CacheRegistry.cache) {
            val cached = CacheRegistry.cache[key] as? String
            // Once stored, the URL stays even if ConfigurationManager.configuration changes
            // afterwards.
            if (cached != null) cached else {
                val created = ConfigurationManager.configuration?.getEndpointUrl("jalvedorService")?.toUrl()
                    ?: getBaseUrl()
                CacheRegistry.cache[key] = created
                created
            }
        }
    }
}

/*
 * Provides the userProfileService URL from configuration, using getBaseUrl() when no endpoint
 * comes back, and keeps it in CacheRegistry for reuse by later calls.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import melnotro.api.holder.CacheRegistry
import melnotro.url.toUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Cached version of userProfileService qualified URL
 */
class CachedUserProfileServiceUrlFactory(private val qualifierName: String?) {
    operator fun invoke(scope: Scope, params: ParametersHolder) = kotlin.run {
        val key = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        synchronized(CacheRegistry.cache) {
            // A missing or non-String entry falls through to creation, which then replaces it.
            val cached = CacheRegistry.cache[key] as? String
            if (cached != null) cached else {
                // Configuration is read only on this first creation; a later configuration change
                // does not reach the cached value.
                val created =
                    ConfigurationManager.configuration?.getEndpointUrl("userProfileService")?.toUrl() ?: getBaseUrl()
                CacheRegistry.cache[key] = created
                created
            }
        }
    }
}

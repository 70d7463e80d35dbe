/*
 * Resolves the notificationHubService URL from configuration with getBaseUrl() as fallback and
 * stores the outcome in CacheRegistry, so later lookups with the same key skip resolution.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import melnotro.api.holder.CacheRegistry
import melnotro.url.toUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Cached version of notificationHubService qualified URL
 */
class CachedNotificationHubServiceUrlFactory(private val qualifierName: String?) {
    operator fun invoke(scope: Scope, params: ParametersHolder) = kotlin.run {
        val key = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        synchronized(CacheRegistry.cache) {
            // Only a non-null String under the key is reused; anything else leads to a fresh
            // lookup.
            val cached = CacheRegistry.cache[key] as? String
            if (cached != null) cached else {
                // The fallback string is cached too, so a configuration loaded later does not
                // replace it.
                val created =
                    ConfigurationManager.configuration?.getEndpointUrl("notificationHubService")?.toUrl() ?: getBaseUrl()
                CacheRegistry.cache[key] = created
                created
            }
        }
    }
}

/*
 * Supplies the cms endpoint URL from configuration or, failing that, from the base URL with
 * "restapi/" appended, caching the string in CacheRegistry on first use.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import melnotro.api.holder.CacheRegistry
import melnotro.url.toUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Cached version of cms qualified URL
 */
class CachedCmsUrlFactory(private val qualifierName: String?) {
    operator fun invoke(scope: Scope, params: ParametersHolder) = kotlin.run {
        val key = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        synchronized(CacheRegistry.cache) {
            // A cached entry that is not a String counts as a miss and is overwritten below.
            val cached = CacheRegistry.cache[key] as? String
            if (cached != null) cached else {
                val created = ConfigurationManager.configuration?.getEndpointUrl("cms")?.toUrl()
                    ?: "${getBaseUrl()}restapi/"
                CacheRegistry.cache[key] = created
                created
            }
        }
    }
}

/*
 * Returns the BHDBetBuilderService cached under this factory's key, creating it the first time.
 * Its BHDetailBetBuilderApi is taken straight from the Koin scope rather than made by
 * Retrofit.create.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.jalvedorHistory.data.BHDBetBuilderService
import fortuna.core.jalvedorHistory.data.BHDetailBetBuilderApi
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that keeps one [BHDBetBuilderService] per qualifier in the shared cache.
 */
class BHDBetBuilderServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val key = BHDBetBuilderService::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        // Lookup and insert run under one lock on the cache object, so two calls racing here
        // cannot both build a service for the same key.
        return synchronized(CacheRegistry.cache) {
            val bHDBetBuilderService = CacheRegistry.cache[key] as? BHDBetBuilderService
            bHDBetBuilderService ?: BHDBetBuilderService(scope.get<BHDetailBetBuilderApi>())
                .also { CacheRegistry.cache[key] = it }
        }
    }
}

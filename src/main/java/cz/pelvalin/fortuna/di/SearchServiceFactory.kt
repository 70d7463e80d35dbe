/*
 * Gives Koin a SearchService held in CacheRegistry.cache under the class name plus an optional
 * "_"-joined qualifier. It is built from the default Retrofit's SearchApi only on a miss.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.SearchApi
import cz.pelvalin.fortuna.services.rest.service.SearchService
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definition that keeps one [SearchService] per qualifier in the shared cache.
 */
class SearchServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val key = SearchService::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            val searchService = CacheRegistry.cache[key] as? SearchService
            // The ParametersHolder argument is ignored, so parameters passed at injection cannot
            // change which instance comes back.
            searchService ?: SearchService(
                scope.get<Retrofit>().create(SearchApi::class.java)
            ).also { CacheRegistry.cache[key] = it }
        }
    }
}

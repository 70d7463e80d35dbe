/*
 * Provides a MatchDataSource from CacheRegistry.cache. On a miss it creates one over a
 * TrefikStatsApi made by the default Retrofit, then stores it before returning it.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.TrefikStatsApi
import melnotro.api.holder.CacheRegistry
import melnotro.service.MatchDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definition that keeps one [MatchDataSource] per qualifier in the shared cache.
 */
class MatchDataSourceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val key = MatchDataSource::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        // Holding the cache's lock across get, construct and put keeps two concurrent calls for
        // the same key from each building a data source.
        return synchronized(CacheRegistry.cache) {
            val matchDataSource = CacheRegistry.cache[key] as? MatchDataSource
            matchDataSource ?: MatchDataSource(
                scope.get<Retrofit>().create(TrefikStatsApi::class.java)
            ).also { CacheRegistry.cache[key] = it }
        }
    }
}

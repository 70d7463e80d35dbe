/*
 * Stores the SportsbookmobileApi proxy from the default Retrofit directly in CacheRegistry.cache,
 * so every injection with the same qualifier shares one generated client.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.generated.api.SportsbookmobileApi
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definition that keeps one [SportsbookmobileApi] per qualifier in the shared cache.
 */
class SportsbookmobileApiFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val key = SportsbookmobileApi::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            val sportsbookmobileApi = CacheRegistry.cache[key] as? SportsbookmobileApi
            // Retrofit.create runs only when the safe cast finds nothing, and it runs inside the
            // cache lock.
            sportsbookmobileApi ?: scope.get<Retrofit>().create(SportsbookmobileApi::class.java)
                .also { CacheRegistry.cache[key] = it }
        }
    }
}

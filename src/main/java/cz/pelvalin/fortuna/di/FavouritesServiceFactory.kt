/*
 * Hands Koin a FavouritesService stored in CacheRegistry.cache. It is built from the unnamed
 * Retrofit's FavouritesApi on the first call for a key and reused afterwards, even when a later
 * call passes another scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.FavouritesApi
import cz.pelvalin.fortuna.services.rest.service.FavouritesService
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definition that keeps one [FavouritesService] per qualifier in the shared cache.
 */
class FavouritesServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Qualifier "eu" yields "cz.pelvalin.fortuna.services.rest.service.FavouritesService_eu"
        // and null yields the bare class name, so a null and a named qualifier never share an
        // instance.
        val key = FavouritesService::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            val favouritesService = CacheRegistry.cache[key] as? FavouritesService
            favouritesService ?: FavouritesService(
                scope.get<Retrofit>().create(FavouritesApi::class.java)
            ).also { CacheRegistry.cache[key] = it }
        }
    }
}

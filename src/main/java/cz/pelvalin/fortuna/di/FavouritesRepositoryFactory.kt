/*
 * Wraps the scope's FavouritesService in a FavouritesRepository once per cache key and returns
 * that same repository on later resolutions, with the check and the store guarded by the cache's
 * lock.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.FavouritesRepository
import cz.pelvalin.fortuna.services.rest.service.FavouritesService
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavouritesRepositoryFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
  override fun invoke(
      scope: Scope,
      holder: ParametersHolder
  ): Any {
    val name = "${FavouritesRepository::class.qualifiedName}${if (qualifierName == null) "" else "_$qualifierName"}"

    synchronized(CacheRegistry.cache) {
      // FavouritesService is fetched only when nothing is cached, so every later caller shares the
      // repository built around the first service obtained.
      return CacheRegistry.cache[name] as? FavouritesRepository
          ?: FavouritesRepository(scope.get<FavouritesService>()).also { CacheRegistry.cache[name] = it }
    }
  }
}

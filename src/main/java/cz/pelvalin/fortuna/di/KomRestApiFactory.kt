/*
 * Creates a KomRestApi proxy from the Retrofit qualified "restapiService" and caches it in
 * CacheRegistry, keyed by the interface name and the optional qualifier, so later resolutions skip
 * creation.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.KomRestApi
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class KomRestApiFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
  override fun invoke(
      scope: Scope,
      holder: ParametersHolder
  ): Any {
    val name = "${KomRestApi::class.qualifiedName}${if (qualifierName == null) "" else "_$qualifierName"}"

    synchronized(CacheRegistry.cache) {
      // The named Retrofit is resolved only on a cache miss; if that qualifier has no binding, the
      // call throws and nothing is cached.
      return CacheRegistry.cache[name] as? KomRestApi
          ?: scope.get<Retrofit>(qualifier = named("restapiService"))
              .create(KomRestApi::class.java)
              .also { CacheRegistry.cache[name] = it }
    }
  }
}

/*
 * Builds a BonusesApi proxy from the Retrofit qualified "apiBonusesService" and stores it in
 * CacheRegistry, so later resolutions return the same proxy instead of creating a new one.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.BonusesApi
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class BonusesApiFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
  override fun invoke(
    scope: Scope,
    holder: ParametersHolder
  ): Any {
    // The key is the interface's qualified name, plus "_" and qualifierName when one is given; for
    // example "v2" gives "...BonusesApi_v2", while null gives the bare name.
    val name = "${BonusesApi::class.qualifiedName}${if (qualifierName == null) "" else "_$qualifierName"}"
    synchronized(CacheRegistry.cache) {
      return CacheRegistry.cache[name] as? BonusesApi
        ?: scope.get<Retrofit>(qualifier = named("apiBonusesService"))
          .create(BonusesApi::class.java)
          .also { CacheRegistry.cache[name] = it }
    }
  }
}

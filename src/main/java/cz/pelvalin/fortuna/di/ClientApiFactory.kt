/*
 * Creates a ClientApi proxy from the scope's unqualified default Retrofit and caches it in
 * CacheRegistry under a key that depends on the qualifier, returning the cached proxy on later
 * calls.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.ClientApi
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class ClientApiFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
  override fun invoke(
    scope: Scope,
    holder: ParametersHolder
  ): Any {
    val name = "${ClientApi::class.qualifiedName}${if (qualifierName == null) "" else "_$qualifierName"}"

    // The lookup, creation and store all run under one lock on the cache, so two concurrent calls
    // for this key create only one proxy; an entry of another type counts as absent and is
    // overwritten.
    synchronized(CacheRegistry.cache) {
      return CacheRegistry.cache[name] as? ClientApi
          ?: scope
              .get<Retrofit>()
              .create(ClientApi::class.java)
              .also { CacheRegistry.cache[name] = it }
    }
  }
}

/*
 * Creates a KeepAliveApi proxy on the Retrofit qualified "apiGatewayService" rather than the
 * default one, and keeps it in CacheRegistry so repeated resolutions reuse one proxy per key.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.KeepAliveApi
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class KeepAliveApiFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
  override fun invoke(
      scope: Scope,
      holder: ParametersHolder
  ): Any {
    val name = "${KeepAliveApi::class.qualifiedName}${if (qualifierName == null) "" else "_$qualifierName"}"
    // Holding the cache lock across the check and the store stops two concurrent calls from each
    // creating a proxy for the same key.
    synchronized(CacheRegistry.cache) {
      return CacheRegistry.cache[name] as? KeepAliveApi
          ?: scope
              .get<Retrofit>(qualifier = named("apiGatewayService"))
              .create(KeepAliveApi::class.java)
              .also { CacheRegistry.cache[name] = it }
    }
  }
}

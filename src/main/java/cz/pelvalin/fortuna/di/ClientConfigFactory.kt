/*
 * Supplies ClientConfig by taking the scope's NetworkConfig and storing it in CacheRegistry under
 * a key built from ClientConfig's qualified name and the optional qualifier.
 */
package cz.pelvalin.fortuna.di

import melnotro.config.ClientConfig
import melnotro.api.holder.CacheRegistry
import melnotro.network.NetworkConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ClientConfigFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
  override fun invoke(
      scope: Scope,
      holder: ParametersHolder
  ): Any {
    val name = "${ClientConfig::class.qualifiedName}${if (qualifierName == null) "" else "_$qualifierName"}"

    synchronized(CacheRegistry.cache) {
      // On a cache hit, the stored object is returned without querying the scope again.
      return CacheRegistry.cache[name] as? ClientConfig
          ?: scope.get<NetworkConfig>()
              .also { CacheRegistry.cache[name] = it }
    }
  }
}

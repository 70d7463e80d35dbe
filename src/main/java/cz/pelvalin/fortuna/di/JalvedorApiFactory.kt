package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.services.rest.api.JalvedorApi
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class JalvedorApiFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
  override fun invoke(
      scope: Scope,
      holder: ParametersHolder,
  ): Any {
    val name = "${JalvedorApi::class.qualifiedName}${if (qualifierName == null) "" else "_$qualifierName"}"

    synchronized(CacheRegistry.cache) {
      // Copies the default Retrofit but points it at the "jalvedorService" endpoint. The URL is
      // read only once, at first creation, and stays with the cached proxy.
      return CacheRegistry.cache[name] as? JalvedorApi
          ?: scope
              .get<Retrofit>()
              .newBuilder()
              .baseUrl("${ConfigurationManager.configuration?.getEndpointUrl("jalvedorService")}")
              .build()
              .create(JalvedorApi::class.java)
              .also { CacheRegistry.cache[name] = it }
    }
  }
}

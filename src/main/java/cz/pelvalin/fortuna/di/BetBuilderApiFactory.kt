package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import fortuna.core.jalvedorHistory.data.BHDetailBetBuilderApi
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class BetBuilderApiFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> BHDetailBetBuilderApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BHDetailBetBuilderApi {
        // Instances are shared under the type name and optional qualifier until the cache is cleared
        val cacheKey = BHDetailBetBuilderApi::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            CacheRegistry.cache[cacheKey] as? BHDetailBetBuilderApi
                ?: run {
                    // Read from the current configuration only when the cache has no entry; a null
                    // configuration leaves url null and the injected base URL is kept.
                    val url = ConfigurationManager.configuration?.getEndpointUrl("apiGateway")
                    // Derives from the injected Retrofit and only swaps the base URL; the created
                    // interface, not the Retrofit, is what gets cached.
                    return@run scope.get<Retrofit>()
                        .newBuilder()
                        .apply { if (url != null) baseUrl(url) }
                        .build().create(BHDetailBetBuilderApi::class.java)
                }.also {
                    CacheRegistry.cache[cacheKey] = it
                }
        }
    }
}

/*
 * Builds the OnlineChannelApi service once per cache key. It derives a builder from the injected
 * Retrofit, points it at the jalvedorSettlementServiceEndpoint URL and adds a Gson converter that
 * handles Joda DateTime, then stores the service in CacheRegistry.
 */
package cz.pelvalin.fortuna.di

import com.google.gson.GsonBuilder
import cz.pelvalin.fortuna.services.rest.api.OnlineChannelApi
import melnotro.json.DateTimeAdapter
import melnotro.api.holder.CacheRegistry
import org.joda.time.DateTime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OnlineChannelApiFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> OnlineChannelApi {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OnlineChannelApi {
        // Instances are shared under the type name and optional qualifier until the cache is cleared
        val cacheKey = OnlineChannelApi::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            CacheRegistry.cache[cacheKey] as? OnlineChannelApi
                ?: run {
                    // newBuilder copies the injected instance's settings, so that instance keeps
                    // its own base URL. The copied converters stay in front, and Retrofit tries
                    // converters in the order added, so this Gson converter handles only types the
                    // earlier ones decline.
                    scope.get<Retrofit>()
                        .newBuilder()
                        .baseUrl(scope.get<String>(named("jalvedorSettlementServiceEndpoint")))
                        .addConverterFactory(
                            GsonConverterFactory.create(
                                GsonBuilder()
                                    .registerTypeAdapter(DateTime::class.java, DateTimeAdapter())
                                    .create()
                            )
                        )
                        .build()
                        .create(OnlineChannelApi::class.java)
                }.also {
                    CacheRegistry.cache[cacheKey] = it
                }
        }
    }

}

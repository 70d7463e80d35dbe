/*
 * Caches the NotificationHubApi proxy itself rather than a service wrapping it, and builds it on a
 * dedicated Retrofit instead of one taken from the scope. It pulls a RetrofitFactory, the
 * "default" OkHttpClient and the notification hub endpoint from Koin, and reuses the result per
 * qualifier.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.notificationHub.data.NotificationHubApi
import fortuna.core.notificationHub.data.model.NotificationDto
import fortuna.core.notificationHub.data.model.NotificationDtoDeserializer
import melnotro.auth.AuthInterceptor
import melnotro.api.holder.CacheRegistry
import melnotro.converter.ConverterFactory
import org.koin.core.qualifier.named
import melnotro.network.RetrofitFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NotificationHubApiFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val key = NotificationHubApi::class.qualifiedName + if (qualifierName != null) "_$qualifierName" else ""
        // Reuse the instance cached under the type name and optional qualifier
        synchronized(CacheRegistry.cache) {
            // The scope lookups below run only on a miss, so the named client and endpoint must be
            // registered before the first resolution.
            var cacheValue = CacheRegistry.cache.get(key) as? NotificationHubApi
            if (cacheValue == null) {
                val retrofitFactory = p1.get<RetrofitFactory>()
                val okhttpClient: OkHttpClient = p1.get(named("default"))
                val endpoint = p1.get<String>(named("notificationHubServiceEndpoint"))
                // The new Retrofit gets a NotificationDto deserializer, an AuthInterceptor built
                // from a scope-resolved dependency, and a ConverterFactory, and then creates the
                // API proxy.
                cacheValue = retrofitFactory.createRetrofit(okhttpClient, endpoint, mapOf(NotificationDto::class.java to NotificationDtoDeserializer()), listOf(AuthInterceptor(p1.get())), listOf(ConverterFactory()))
                        .create(NotificationHubApi::class.java)
                CacheRegistry.cache.put(key, cacheValue)
            }
            return cacheValue
        }
    }
}

/*
 * Builds and caches the UserProfileApi Retrofit proxy per qualifier, creating a dedicated Retrofit
 * from a RetrofitFactory, the "default" OkHttpClient and the userProfileServiceEndpoint string
 * found in Koin.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.notificationHub.data.model.NotificationDto
import fortuna.core.notificationHub.data.model.NotificationDtoDeserializer
import fortuna.core.user.profile.data.UserProfileApi
import melnotro.auth.AuthInterceptor
import melnotro.api.holder.CacheRegistry
import melnotro.converter.ConverterFactory
import org.koin.core.qualifier.named
import melnotro.network.RetrofitFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserProfileApiFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Qualifier "main" would give the qualified UserProfileApi name plus "_main", while null
        // leaves the bare name.
        val key = UserProfileApi::class.qualifiedName + if (qualifierName != null) "_$qualifierName" else ""
        // Reuse the instance cached under the type name and optional qualifier
        synchronized(CacheRegistry.cache) {
            var cacheValue = CacheRegistry.cache.get(key) as? UserProfileApi
            if (cacheValue == null) {
                val retrofitFactory = p1.get<RetrofitFactory>()
                val okhttpClient: OkHttpClient = p1.get(named("default"))
                val endpoint = p1.get<String>(named("userProfileServiceEndpoint"))
                // The same NotificationDto deserializer, authentication interceptor and converter
                // factory as the notification hub client are passed here, and create then yields
                // the proxy that is stored.
                cacheValue = retrofitFactory.createRetrofit(okhttpClient, endpoint, mapOf(NotificationDto::class.java to NotificationDtoDeserializer()), listOf(AuthInterceptor(p1.get())), listOf(ConverterFactory()))
                        .create(UserProfileApi::class.java)
                CacheRegistry.cache.put(key, cacheValue)
            }
            return cacheValue
        }
    }
}

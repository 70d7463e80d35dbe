/*
 * Builds the Retrofit client through RetrofitFactory with the "default" OkHttpClient and the
 * "restEndpoint" value. It adds custom deserializers for the live scoreboard and stream models, a
 * request interceptor and a converter factory, then caches the client in CacheRegistry.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.live.LiveScoreboardDeserializer
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.live.stream.LiveStream
import cz.pelvalin.fortuna.model.live.stream.StreamDeserializer

import melnotro.api.holder.CacheRegistry
import melnotro.converter.ConverterFactory
import melnotro.interceptor.RequestInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import melnotro.network.RetrofitFactory
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope

import retrofit2.Retrofit

// Reuses the instance cached under the type name and optional qualifier, creating it on first use.
class RetrofitClientFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = synchronized(CacheRegistry.cache) {
        // The qualifier only picks the cache entry. Each qualifier gets its own client, but every
        // client is built with the same settings below.
        val key = "${Retrofit::class.qualifiedName}${qualifierName?.let { "_$it" }.orEmpty()}"
        CacheRegistry.cache[key] as? Retrofit
            ?: scope.get<RetrofitFactory>().createRetrofit(
                scope.get<OkHttpClient>(qualifier = named("default")),
                scope.get(qualifier = named("restEndpoint")),
                mapOf(
                    LiveMatch::class.java to LiveScoreboardDeserializer(),
                    LiveStream::class.java to StreamDeserializer()
                ),
                listOf(RequestInterceptor(scope.get())),
                listOf(ConverterFactory())
            ).also { CacheRegistry.cache[key] = it }
    }
}

package melnotro.network

import android.content.Context
import com.google.gson.GsonBuilder
import melnotro.json.DateTimeAdapter
import org.joda.time.DateTime
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the shared OkHttpClient and the Retrofit instances over it. Argument meanings follow the
 * callers in di (RemoteModuleKt.provideApiClient and the Retrofit factories).
 */
class RetrofitFactoryImpl : RetrofitFactory {

    /**
     * [upsInterceptors]: the app's own domains; only requests to them carry the app's User-Agent
     * ("[defaultLocale]/[prodUrl] ([oddsApiKey])" = platform/app version (OS version)).
     * Timeouts are in seconds: connect, write, read in this order.
     */
    override fun createHttpClient(
        appContext: Context?,
        upsInterceptors: List<*>?,
        prodUrl: String?,
        oddsApiKey: String?,
        defaultLocale: String?,
        connectTimeout: Long,
        readTimeout: Long,
        writeTimeout: Long,
        isDebugBuild: Boolean,
        useOkHttp: Boolean,
        clientConfig: CookieJar?,
        upsNetworkInterceptors: List<*>?,
        platformClientInterceptors: List<*>?,
        httpLoggingInterceptor: Interceptor?,
    ): OkHttpClient {
        val domains = upsInterceptors.orEmpty().filterIsInstance<String>()
        val userAgent = "$defaultLocale/$prodUrl ($oddsApiKey)"
        val builder = OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .writeTimeout(readTimeout, TimeUnit.SECONDS)
            .readTimeout(writeTimeout, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val host = request.url.host
                if (domains.any { host == it || host.endsWith(".$it") }) {
                    chain.proceed(request.newBuilder().header("User-Agent", userAgent).build())
                } else {
                    chain.proceed(request)
                }
            }
        clientConfig?.let { builder.cookieJar(it) }
        upsNetworkInterceptors.orEmpty().filterIsInstance<Interceptor>().forEach { builder.addInterceptor(it) }
        platformClientInterceptors.orEmpty().filterIsInstance<Interceptor>().forEach { builder.addInterceptor(it) }
        httpLoggingInterceptor?.let { builder.addInterceptor(it) }
        if (isDebugBuild) {
            builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
        }
        // useOkHttp (certificate pinning) has no pins in this build and is passed false.
        return builder.build()
    }

    /**
     * [consentMap]: JSON type adapters by class; [converters]: interceptors added to [baseClient]
     * for this API; [callAdapters]: converter factories tried before the Gson converter.
     */
    override fun createRetrofit(
        baseClient: OkHttpClient,
        appUrl: String,
        consentMap: Map<*, *>?,
        converters: List<*>?,
        callAdapters: List<*>?,
    ): Retrofit {
        val client = baseClient.newBuilder().apply {
            converters.orEmpty().filterIsInstance<Interceptor>().forEach { addInterceptor(it) }
        }.build()
        val gson = GsonBuilder().apply {
            // The offer's DTOs read their times (joda DateTime) from ISO-8601 text.
            registerTypeAdapter(DateTime::class.java, DateTimeAdapter())
            consentMap.orEmpty().forEach { (type, adapter) -> registerTypeAdapter(type as java.lang.reflect.Type, adapter) }
        }.create()
        return Retrofit.Builder()
            .baseUrl(appUrl)
            .client(client)
            .apply { callAdapters.orEmpty().filterIsInstance<Converter.Factory>().forEach { addConverterFactory(it) } }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}

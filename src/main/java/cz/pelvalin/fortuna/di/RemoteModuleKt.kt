/*
 * Registers the Koin definitions for the remote layer. It pulls in the module built from
 * RemoteModuleLambda, then adds configuration repositories, Retrofit API factories, interceptor
 * singletons and a web message service. Each API factory resolves RetrofitFactory and the
 * "default" OkHttpClient, picks a base URL from the ArenaJalvedorEditor value or the
 * "apiGatewayEndpoint" name, and builds Retrofit with a HeaderInterceptor and a ConverterFactory.
 * provideApiClient builds OkHttpClients from the timeout helpers, the supported domains and the
 * interceptor singletons registered here, so those singletons must be resolvable whenever it runs.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import cz.pelvalin.fortuna.model.configuration.BHOverviewFilterConfRepositoryImpl
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.EvlaFenConfigurationRepositoryImpl
import cz.pelvalin.fortuna.model.popup.AutoReminderPopup
import cz.pelvalin.fortuna.repository.WebMessageService
import fortuna.core.generated.api.JalvedorControllerApi
import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import fortuna.feature.ticketArena.data.EvlaFenSearchSportsApi
import fortuna.feature.ticketArena.data.EvlaFenSearchUsersApi
import fortuna.feature.evlaFen.model.userProfile.EvlaFenUserProfileApi
import fortuna.feature.twofactorauth.data.TwoFactorApi
import melnotro.configuration.ArenaJalvedorEditor
import melnotro.jalvedor4.BHOverviewFilterConfLoader
import melnotro.converter.ConverterFactory
import app.auth.EndpointChecker
import melnotro.http.HeaderInterceptor
import melnotro.http.RetryInterceptor
import melnotro.interceptor.ConnectivityHandler
import melnotro.interceptor.DefaultHandler
import melnotro.interceptor.ExtraInterceptor
import melnotro.interceptor.PopupInterceptor
import melnotro.interceptor.ProviderInterceptor
import melnotro.interceptor.TokenInterceptor
import melnotro.network.RetrofitFactory
import fortuna.support.DeviceInfo
import melnotro.url.UrlNormalizer
import okhttp3.CookieJar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val remoteModule = module {
    // The APIs, services and their cached clients are registered by RemoteModuleLambda in a module
    // of their own; where both declare one type and qualifier, Koin keeps the definition it loads
    // last (overriding across modules is allowed, within one module it is not).
    includes(module(moduleDeclaration = RemoteModuleLambda))
    // RetrofitFactory, LoginMutexService, the "default" OkHttpClient and the "apiGatewayEndpoint"
    // URL are defined once, in RemoteModuleLambda (cached until the endpoint changes).

    single<BHOverviewFilterConfLoader> {
        // checkNotNull throws IllegalStateException on first resolution if the configuration is
        // not yet loaded. Because this is a single, the configuration present at that first get is
        // the one kept for the app's lifetime.
        BHOverviewFilterConfRepositoryImpl(
            configuration = checkNotNull(ConfigurationManager.getConfiguration()),
            mapper = get(),
        )
    }

    single<EvlaFenConfigurationRepository> {
        // Same rule as the loader above: configuration must be loaded before first injection, and
        // the instance captured then is reused.
        EvlaFenConfigurationRepositoryImpl(
            configuration = checkNotNull(ConfigurationManager.getConfiguration()),
            mapper = get(),
            remoteConfigRepository = get(),
        )
    }

    // As a factory, each injection builds a new Retrofit and API object and reads the editor's
    // current topEndpoint, so a changed endpoint is used by the next injected instance, not by
    // ones already held.
    factory {
        val retrofitFactory = get<RetrofitFactory>()
        val okHttpClient: OkHttpClient = get(named("default"))
        retrofitFactory.createRetrofit(
            okHttpClient,
            get<ArenaJalvedorEditor>()().topEndpoint,
            null,
            listOf(HeaderInterceptor(get())),
            listOf(ConverterFactory()),
        ).create(JalvedorControllerApi::class.java)
    }

    // The gateway URL is resolved on every injection from the named string definition, so
    // TwoFactorApi follows whatever that definition currently returns.
    factory {
        val retrofitFactory = get<RetrofitFactory>()
        val okHttpClient: OkHttpClient = get(named("default"))
        val apiUrl: String = get(named("apiGatewayEndpoint"))
        retrofitFactory.createRetrofit(
            okHttpClient,
            apiUrl,
            null,
            listOf(HeaderInterceptor(get())),
            listOf(ConverterFactory()),
        ).create(TwoFactorApi::class.java)
    }

    // Uses the editor's plain endpoint, which the profile API below trims.
    factory {
        val retrofitFactory = get<RetrofitFactory>()
        val okHttpClient: OkHttpClient = get(named("default"))
        retrofitFactory.createRetrofit(
            okHttpClient,
            get<ArenaJalvedorEditor>()().endpoint,
            null,
            listOf(HeaderInterceptor(get())),
            listOf(ConverterFactory()),
        ).create(EvlaFenApi::class.java)
    }

    // The arena's profile repositories ask for this API by the "userProfileApi" name.
    factory(named("userProfileApi")) {
        val retrofitFactory = get<RetrofitFactory>()
        val okHttpClient: OkHttpClient = get(named("default"))
        retrofitFactory.createRetrofit(
            okHttpClient,
            get<ArenaJalvedorEditor>()().endpoint.removeSuffix("api/latest/"),
            null,
            listOf(HeaderInterceptor(get())),
            listOf(ConverterFactory()),
        ).create(EvlaFenUserProfileApi::class.java)
    }

    // Search users and search sports each get their own base URL from the editor, read at
    // injection time.
    factory {
        val retrofitFactory = get<RetrofitFactory>()
        val okHttpClient: OkHttpClient = get(named("default"))
        retrofitFactory.createRetrofit(
            okHttpClient,
            get<ArenaJalvedorEditor>()().searchUsersEndpoint,
            null,
            listOf(HeaderInterceptor(get())),
            listOf(ConverterFactory()),
        ).create(EvlaFenSearchUsersApi::class.java)
    }

    factory {
        val retrofitFactory = get<RetrofitFactory>()
        val okHttpClient: OkHttpClient = get(named("default"))
        retrofitFactory.createRetrofit(
            okHttpClient,
            get<ArenaJalvedorEditor>()().searchSportsEndpoint,
            null,
            listOf(HeaderInterceptor(get())),
            listOf(ConverterFactory()),
        ).create(EvlaFenSearchSportsApi::class.java)
    }

    // Kept as singles so every client built by provideApiClient shares the same handler and token
    // interceptor instances.
    single { DefaultHandler() }
    single { TokenInterceptor(get()) }

    // The app version is read once, when this singleton is first created.
    single {
        ConnectivityHandler(
            appVersion = DeviceInfo.INSTANCE.getAppVersionNumber(),
            connectivityRepository = get(),
        )
    }

    // The home page web messages (WebMessageRepositoryImpl) over the API of the cached message service.
    single { WebMessageService(get<melnotro.webmessage.WebMessageService>().api) }
}

/**
 * connectTimeout reuses getDefaultTimeout, so both are 30, while readTimeout is 60. All three go
 * to createHttpClient in that order.
 */
fun getDefaultTimeout(): Long = 30L
val connectTimeout: Long get() = getDefaultTimeout()
val readTimeout: Long get() = 60L

/**
 * Resolves EndpointChecker on each call, so the answer follows its current state.
 */
internal fun Scope.isRemoteFeatureEnabled(): Boolean {
    return get<EndpointChecker>().isEnabled()
}

/**
 * listOfNotNull drops the DefaultHandler unless useDefaultHandler is true. The popup interceptor
 * list is chosen from AutoReminderPopup.isAvailable at build time, and a RetryInterceptor with
 * five retries is added only when a context is given. A null OS version is passed as an empty
 * string.
 */
internal fun Scope.provideApiClient(
    context: Context?,
    addHttpLogging: Boolean,
    useDefaultHandler: Boolean = false,
): OkHttpClient =
    get<RetrofitFactory>().createHttpClient(
        context,
        supportedDomains,
        DeviceInfo.INSTANCE.getAppVersion(),
        DeviceInfo.INSTANCE.getOsVersion() ?: "",
        "aos",
        getDefaultTimeout(),
        connectTimeout,
        readTimeout,
        addHttpLogging,
        false,
        get<CookieJar>(),
        listOfNotNull(
            ProviderInterceptor(FirebaseCrashlytics.getInstance()),
            get<TokenInterceptor>(),
            get<ConnectivityHandler>(),
            get<DefaultHandler>().takeIf { useDefaultHandler },
            // constructed but never added
            ExtraInterceptor().takeIf { false },
        ),
        if (AutoReminderPopup.isAvailable) listOf(PopupInterceptor()) else null,
        if (context != null) RetryInterceptor(maxRetries = 5) else null,
    )

/**
 * A missing configuration or a missing "apiGateway" entry both end in a plain Exception. Otherwise
 * the URL goes through UrlNormalizer before it is returned.
 */
private fun provideApiGatewayUrl(): String {
    val endpoint = ConfigurationManager.getConfiguration()?.getEndpointUrl("apiGateway")
    return endpoint?.let { UrlNormalizer.normalize(it) } ?: run {
        throw Exception("No endpoint defined")
    }
}

/**
 * These six domains are handed to createHttpClient for every client that provideApiClient builds.
 */
private val supportedDomains: List<String> = listOf(
    "sportsbook-cz.example",
    "sportsbook-sk.example",
    "sportsbook-pl.example",
    "sportsbook-ro.example",
    "wagerhouse-ro.example",
    "wagerhouse-hr.example",
)

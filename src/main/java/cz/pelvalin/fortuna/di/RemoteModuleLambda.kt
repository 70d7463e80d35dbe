/*
 * Fills a Koin module with definitions; the object is itself a (Module) -> Unit, so it is applied
 * by calling it with the module to fill. Most types go through clearableFactory, keyed by type and
 * sometimes a string name, while a few are plain Koin single or factory entries. HTTP clients,
 * Retrofit instances and endpoint strings share types and are told apart only by their names. The
 * endpoint use cases are built by separate factory objects that get the resolving scope and the
 * call's parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.repository.FavouritesRepository
import cz.pelvalin.fortuna.services.rest.api.BasicJalvedorApi
import cz.pelvalin.fortuna.services.rest.api.JalvedorApi
import cz.pelvalin.fortuna.services.rest.api.BonusesApi
import cz.pelvalin.fortuna.services.rest.api.ClientApi
import cz.pelvalin.fortuna.services.rest.api.KeepAliveApi
import cz.pelvalin.fortuna.services.rest.api.KomRestApi
import cz.pelvalin.fortuna.services.rest.api.LoginApi
import cz.pelvalin.fortuna.services.rest.api.OnlineChannelApi
import cz.pelvalin.fortuna.services.rest.service.JalvedorService
import cz.pelvalin.fortuna.services.rest.service.BranchOfficeService
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.CmsService
import cz.pelvalin.fortuna.services.rest.service.ConfigurationService
import cz.pelvalin.fortuna.services.rest.service.FavouritesService
import cz.pelvalin.fortuna.services.rest.service.GmCmsService
import cz.pelvalin.fortuna.services.rest.service.LiveService
import cz.pelvalin.fortuna.services.rest.service.LoginMutexService
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import cz.pelvalin.fortuna.services.rest.service.SearchService
import cz.pelvalin.fortuna.services.rest.service.ZennolinService
import cz.pelvalin.fortuna.services.rest.service.StakeSplitService
import cz.pelvalin.fortuna.services.rest.service.TicketService

import fortuna.core.jalvedorHistory.data.BHDBetBuilderService
import fortuna.core.jalvedorHistory.data.BHDetailBetBuilderApi
import fortuna.core.jalvedorHistory.data.JalvedorHistoryApi
import fortuna.core.forum.data.ForumService
import fortuna.core.generated.api.JalvedorControllerApi
import fortuna.core.generated.api.SportsbookmobileApi
import fortuna.core.notificationHub.data.NotificationHubApi
import fortuna.core.notificationHub.domain.service.NotificationHubService
import fortuna.core.user.profile.data.UserProfileApi
import fortuna.feature.ticketArena.data.EvlaFenApi

import melnotro.jalvedor.history.EarlyCashOutApi
import melnotro.jalvedor.history.JalvedorHistoryProvider
import jalvedor.history.JalvedorHistoryDataSource
import melnotro.connectivity.ConnectivityChecker
import melnotro.connectivity.ConnectivityHandler
import melnotro.connectivity.ConnectivityListener
import melnotro.network.EndpointProvider
import melnotro.network.RetrofitFactory
import melnotro.network.RetrofitFactoryImpl
import melnotro.service.BonusesService
import melnotro.rest.EventService
import melnotro.service.NotificationService
import melnotro.service.MatchDataSource
import melnotro.service.AliveService
import melnotro.webmessage.WebMessageService
import melnotro.rest.TicketHistoryService
import melnotro.prematchui.SelectionRepository
import melnotro.stomp.StompClient
import app.auth.ApiGatewayUrlProvider
import app.auth.EndpointChecker
import app.auth.EndpointLoadUseCase
import app.auth.EndpointSaveUseCase
import app.auth.ListLoadUseCase
import app.auth.NativeApiUrlProvider
import app.auth.RepositoryObserver
import app.auth.RestApiVersionProvider
import melnotro.sv.ChangeEndpointUseCase
import okhttp3.Call
import melnotro.network.CookieStore
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind

import retrofit2.Retrofit

// Registers the remote APIs, services, HTTP clients, Retrofit instances and endpoints.
internal object RemoteModuleLambda : (Module) -> Unit {
    /**
     * Only adds definitions; Koin runs a definition's lambda when that type is first requested,
     * not here, so the order of these lines does not change which instance a later get() returns.
     */
    override fun invoke(module: Module) {
        module.clearableFactory<NotificationWrapper>()
        module.clearableFactory<ClientService>()
        // As a single, one LoginMutexService is created for the whole Koin context, so any state
        // it holds is shared by every caller that resolves it.
        module.single { LoginMutexService() }
        module.clearableFactory<LoginApi>()
        module.clearableFactory<BasicJalvedorApi>()
        module.clearableFactory<BonusesApi>()
        module.clearableFactory<KomRestApi>()
        module.clearableFactory<KeepAliveApi>()
        module.clearableFactory<ClientApi>()
        module.clearableFactory<JalvedorApi>()
        module.clearableFactory<BHDetailBetBuilderApi>()
        module.clearableFactory<OnlineChannelApi>()
        module.clearableFactory<NotificationHubApi>()
        module.clearableFactory<UserProfileApi>()
        module.clearableFactory<TicketService>()
        module.clearableFactory<TicketHistoryService>()
        module.clearableFactory<BranchOfficeService>()
        module.clearableFactory<CmsService>()
        module.clearableFactory<ConfigurationService>()
        module.clearableFactory<EventService>()
        module.clearableFactory<ForumService>()
        module.clearableFactory<LiveService>()
        module.clearableFactory<NotificationService>()
        module.clearableFactory<PrematchService>()
        module.clearableFactory<SearchService>()
        module.clearableFactory<MatchDataSource>()
        module.clearableFactory<WebMessageService>()
        module.clearableFactory<FavouritesService>()
        module.clearableFactory<SportsbookmobileApi>()
        module.clearableFactory<AliveService>()
        // Fully qualified because these types are used only here and have no import.
        module.clearableFactory<melnotro.api.HealthCheckApi>()
        module.clearableFactory<melnotro.service.BonusService>()
        module.clearableFactory<melnotro.datasource.ESportService>()
        module.clearableFactory<JalvedorService>()
        module.clearableFactory<BHDBetBuilderService>()
        module.clearableFactory<BonusesService>()
        module.clearableFactory<JalvedorHistoryProvider>()
        // BHOverviewFilterConfLoader and EvlaFenConfigurationRepository are defined once, in remoteModule.
        module.clearableFactory<JalvedorHistoryDataSource>()
        module.clearableFactory<NotificationHubService>()
        module.clearableFactory<JalvedorHistoryApi>()
        // The early cash-out calls of the bet history (OnlineChannelRepository).
        module.clearableFactory<EarlyCashOutApi>()
        // This named definition and the unqualified one in remoteModule are separate entries, so callers
        // must ask with the qualifier to get this one. Each resolution builds a new proxy from the
        // unqualified Retrofit.
        module.factory<EvlaFenApi>(named("evlaFenApi")) {
            get<Retrofit>().create(EvlaFenApi::class.java)
        }
        // EvlaFenUserProfileApi (named "userProfileApi") is defined once, in remoteModule, on the arena host.
        // This reuses the "evlaFenApi" qualifier, but Koin keys definitions by type and
        // qualifier together, so it does not clash with the EvlaFenApi entry of the same name.
        module.factory<JalvedorControllerApi>(named("evlaFenApi")) {
            // Built with create() on the same unqualified Retrofit as the EvlaFenApi entry above,
            // so both proxies share that Retrofit's base URL and client.
            get<Retrofit>().create(JalvedorControllerApi::class.java)
        }
        // EvlaFenApi, TwoFactorApi and the two arena search APIs are defined once, in remoteModule,
        // each on its own host.
        module.clearableFactory<ZennolinService>()
        module.clearableFactory<StakeSplitService>()
        module.clearableFactory<GmCmsService>()
        // One RetrofitFactoryImpl, created on first request and reused after that.
        module.single<RetrofitFactory> { RetrofitFactoryImpl() }
        // These OkHttpClient entries are keyed by name, so a caller must name "default",
        // "clientId" or "webview"; a plain get<OkHttpClient>() matches none of them.
        module.clearableFactory<OkHttpClient>("default")
        module.clearableFactory<OkHttpClient>("clientId")
        // Registered as Call.Factory, not OkHttpClient, so it is found only by asking for
        // Call.Factory with this name.
        module.clearableFactory<Call.Factory>("glide")
        // A new OkHttpClient with library defaults on every resolution; each instance gets its own
        // connection pool and dispatcher rather than sharing them.
        module.factory<OkHttpClient>(named("stomp")) { OkHttpClient() }
        module.clearableFactory<OkHttpClient>("webview")
        // The unqualified Retrofit; get<Retrofit>() with no name, as in the two named API
        // factories above, resolves to this one.
        module.clearableFactory<Retrofit>()
        module.clearableFactory<Retrofit>("jalvedorService")
        module.clearableFactory<Retrofit>("apiBonusesService")
        module.clearableFactory<Retrofit>("restapiService")
        // Endpoint strings are plain String definitions, so the name is the only key; a misspelled
        // name fails at resolution time, not at compile time.
        module.clearableFactory<String>("restapiServiceEndpoint")
        module.clearableFactory<Retrofit>("apiGatewayService")
        module.clearableFactory<String>("apiGatewayEndpoint")
        module.clearableFactory<Retrofit>("gmCmsService")
        module.clearableFactory<String>("restEndpoint")
        module.clearableFactory<String>("jalvedorServiceEndpoint")
        module.clearableFactory<String>("jalvedorSettlementServiceEndpoint")
        module.clearableFactory<String>("notificationHubServiceEndpoint")
        module.clearableFactory<String>("userProfileServiceEndpoint")
        module.clearableFactory<String>("jalvedorBonusesEndpoint")
        module.clearableFactory<String>("gmCmsServiceEndpoint")
        // Registered without a qualifier, so it is found by type alone.
        module.clearableFactory<EndpointProvider>()
        // Endpoint choice: the stored endpoint (EndpointSelector), the URLs built from it, and the
        // use cases the endpoint dialog and the debug menu change it with.
        module.factory<EndpointLoadUseCase> { EndpointLoadUseCaseFactory()(this, it) as EndpointLoadUseCase }
        module.factory<EndpointSaveUseCase> { EndpointSaveUseCaseFactory()(this, it) as EndpointSaveUseCase }
        module.factory<EndpointChecker> { EndpointCheckerFactory()(this, it) as EndpointChecker }
        module.factory<ListLoadUseCase> { ListLoadUseCaseFactory()(this, it) as ListLoadUseCase }
        module.factory<RepositoryObserver> { RepositoryObserverFactory()(this, it) as RepositoryObserver }
        module.factory<RestApiVersionProvider> { RestApiVersionProviderFactory()(this, it) as RestApiVersionProvider }
        module.factory<NativeApiUrlProvider> { NativeApiUrlProviderFactory()(this, it) as NativeApiUrlProvider }
        module.factory<ApiGatewayUrlProvider> { ApiGatewayUrlProviderFactory()(this, it) as ApiGatewayUrlProvider }
        // No cast here, so for this to compile the factory's result type must already be
        // ChangeEndpointUseCase or a subtype of it.
        module.factory<ChangeEndpointUseCase> { ChangeEndpointUseCaseFactory()(this, it) }
        // One cookie jar for every client; NetworkLogger reads it as CookieStore.
        module.single { CookieStore(get()) } bind CookieJar::class
        // Three separate singles, each created lazily on first request; nothing here links them to
        // each other.
        module.single { ConnectivityHandler() }
        module.single { ConnectivityListener() }
        module.single { ConnectivityChecker() }
        // The bind lets a get<SelectionRepository>() be served by this FavouritesRepository
        // definition as well.
        module.clearableFactory<FavouritesRepository>() bind SelectionRepository::class
        // StompClient.Factory is one shared instance.
        module.single { StompClient.Factory() }
        // ChatRepositoryImpl (also ChatController) is defined once, in repositoryModule.
    }
}

/*
 * Maps each (type, qualifier name) pair to a constructor that takes the qualifier name and returns
 * a Koin definition function, and clearableFactory turns one entry into a Koin factory. Most
 * entries are factory classes such as AliveServiceFactory. On a miss, such a class builds its
 * object and stores it in CacheRegistry.cache, holding the cache's lock, under the qualified class
 * name plus "_" and the qualifier. On a hit it returns that stored object. The plain lambda
 * entries, such as those for EventService or JalvedorHistoryDataSource, ignore the name and build
 * a new object on each call. Each "Cached…" entry constructs its class once per registration and
 * hands over that object's bound invoke.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.repository.FavouritesRepository
import cz.pelvalin.fortuna.services.rest.api.BasicJalvedorApi
import cz.pelvalin.fortuna.services.rest.api.BonusesApi
import cz.pelvalin.fortuna.services.rest.api.ClientApi
import cz.pelvalin.fortuna.services.rest.api.JalvedorApi
import cz.pelvalin.fortuna.services.rest.api.KeepAliveApi
import cz.pelvalin.fortuna.services.rest.api.KomRestApi
import cz.pelvalin.fortuna.services.rest.api.LoginApi
import cz.pelvalin.fortuna.services.rest.api.OnlineChannelApi
import cz.pelvalin.fortuna.services.rest.service.BranchOfficeService
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.CmsService
import cz.pelvalin.fortuna.services.rest.service.ConfigurationService
import cz.pelvalin.fortuna.services.rest.service.FavouritesService
import cz.pelvalin.fortuna.services.rest.service.GmCmsService
import cz.pelvalin.fortuna.services.rest.service.JalvedorService
import cz.pelvalin.fortuna.services.rest.service.LiveService
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import cz.pelvalin.fortuna.services.rest.service.SearchService
import cz.pelvalin.fortuna.services.rest.service.StakeSplitService
import cz.pelvalin.fortuna.services.rest.service.TicketService
import cz.pelvalin.fortuna.services.rest.service.ZennolinService
import fortuna.core.forum.data.ForumService
import fortuna.core.generated.api.SportsbookmobileApi
import fortuna.core.jalvedorHistory.data.BHDBetBuilderService
import fortuna.core.jalvedorHistory.data.BHDetailBetBuilderApi
import fortuna.core.jalvedorHistory.data.JalvedorHistoryApi
import fortuna.core.jalvedorHistory.data.repository.BHDetailRepositoryImpl
import fortuna.core.notificationHub.data.NotificationHubApi
import fortuna.core.notificationHub.domain.service.NotificationHubService
import fortuna.core.user.profile.data.UserProfileApi
import fortuna.feature.ticketArena.data.EvlaFenApi
import jalvedor.history.JalvedorHistoryDataSource
import melnotro.jalvedor.history.EarlyCashOutApi
import melnotro.jalvedor.history.JalvedorHistoryProvider
import melnotro.network.EndpointProvider
import melnotro.rest.EventService
import melnotro.rest.TicketHistoryService
import melnotro.service.AliveService
import melnotro.service.BonusesService
import melnotro.service.MatchDataSource
import melnotro.service.NotificationService
import melnotro.webmessage.WebMessageService
import okhttp3.Call
import okhttp3.OkHttpClient
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import kotlin.reflect.KClass

/**
 * The factories whose instances are kept in CacheRegistry.cache, so that clearing the cache (on an
 * endpoint change) makes the next lookup build them again against the new URLs. Keyed by the type
 * a definition answers and its qualifier name; each entry builds the factory for that qualifier.
 */
@PublishedApi
internal val clearableFactories: Map<Pair<KClass<*>, String?>, (String?) -> (Scope, ParametersHolder) -> Any> = mapOf(
    (NotificationWrapper::class to null) to ::NotificationWrapperFactory,
    (ClientService::class to null) to ::ClientServiceFactory,
    (LoginApi::class to null) to ::LoginApiFactory,
    (BasicJalvedorApi::class to null) to ::BasicJalvedorApiFactory,
    (BonusesApi::class to null) to ::BonusesApiFactory,
    (KomRestApi::class to null) to ::KomRestApiFactory,
    (KeepAliveApi::class to null) to ::KeepAliveApiFactory,
    (ClientApi::class to null) to ::ClientApiFactory,
    (JalvedorApi::class to null) to ::JalvedorApiFactory,
    (BHDetailBetBuilderApi::class to null) to ::BetBuilderApiFactory,
    (OnlineChannelApi::class to null) to ::OnlineChannelApiFactory,
    (NotificationHubApi::class to null) to ::NotificationHubApiFactory,
    (UserProfileApi::class to null) to ::UserProfileApiFactory,
    (TicketService::class to null) to ::TicketServiceFactory,
    (BranchOfficeService::class to null) to ::BranchOfficeServiceFactory,
    (CmsService::class to null) to ::CmsServiceFactory,
    (ConfigurationService::class to null) to ::ConfigurationServiceFactory,
    (ForumService::class to null) to ::ForumServiceFactory,
    (LiveService::class to null) to ::LiveServiceFactory,
    (NotificationService::class to null) to ::NotificationServiceFactory,
    (PrematchService::class to null) to ::PrematchServiceFactory,
    (SearchService::class to null) to ::SearchServiceFactory,
    (MatchDataSource::class to null) to ::MatchDataSourceFactory,
    (WebMessageService::class to null) to ::WebMessageServiceFactory,
    (FavouritesService::class to null) to ::FavouritesServiceFactory,
    (SportsbookmobileApi::class to null) to ::SportsbookmobileApiFactory,
    (AliveService::class to null) to ::AliveServiceFactory,
    (melnotro.api.HealthCheckApi::class to null) to { _ -> { scope, _ -> scope.get<Retrofit>().create(melnotro.api.HealthCheckApi::class.java) } },
    (melnotro.service.BonusService::class to null) to ::BonusServiceFactory,
    (melnotro.datasource.ESportService::class to null) to ::ESportServiceFactory,
    (JalvedorService::class to null) to ::JalvedorServiceFactory,
    (BHDBetBuilderService::class to null) to ::BHDBetBuilderServiceFactory,
    (BonusesService::class to null) to ::BonusesServiceFactory,
    (NotificationHubService::class to null) to ::NotificationHubServiceFactory,
    (JalvedorHistoryApi::class to null) to ::JalvedorHistoryApiFactory,
    (JalvedorHistoryProvider::class to null) to ::JalvedorHistoryRepositoryFactory,
    (JalvedorHistoryDataSource::class to null) to { _ -> { scope, _ -> BHDetailRepositoryImpl(scope.get(), scope.get()) } },
    (EarlyCashOutApi::class to null) to ::OnlineChannelRepositoryFactory,
    (EvlaFenApi::class to null) to ::EvlaFenApiFactory,
    (ZennolinService::class to null) to ::ZennolinServiceFactory,
    (StakeSplitService::class to null) to ::StakeSplitServiceFactory,
    (GmCmsService::class to null) to ::GmCmsServiceFactory,
    (EventService::class to null) to { _ -> { _, _ -> EventService() } },
    (TicketHistoryService::class to null) to { _ -> { _, _ -> TicketHistoryService() } },
    (EndpointProvider::class to null) to { _ -> { _, _ -> EndpointProvider() } },
    (FavouritesRepository::class to null) to ::FavouritesRepositoryFactory,
    (OkHttpClient::class to "default") to ::OkHttpClientFactory,
    (OkHttpClient::class to "clientId") to { name -> CachedOkHttpClientFactory(name)::invoke },
    (OkHttpClient::class to "webview") to { name -> CachedOkHttpClientAltFactory(name)::invoke },
    (Call.Factory::class to "glide") to ::ApiClientFactory,
    (Retrofit::class to null) to ::RetrofitClientFactory,
    (Retrofit::class to "jalvedorService") to ::JalvedorServiceRetrofitFactory,
    (Retrofit::class to "apiBonusesService") to ::JalvedorBonusesRetrofitFactory,
    (Retrofit::class to "restapiService") to ::RestApiRetrofitFactory,
    (Retrofit::class to "apiGatewayService") to ::ApiGatewayRetrofitFactory,
    (Retrofit::class to "gmCmsService") to { name -> CachedRetrofitFactory(name)::invoke },
    (String::class to "restapiServiceEndpoint") to ::RestApiEndpointFactory,
    (String::class to "apiGatewayEndpoint") to { name -> CachedApiGatewayUrlFactory(name)::invoke },
    (String::class to "restEndpoint") to { name -> CachedNativeApiUrlFactory(name)::invoke },
    (String::class to "jalvedorServiceEndpoint") to { name -> CachedJalvedorServiceUrlFactory(name)::invoke },
    (String::class to "jalvedorSettlementServiceEndpoint") to { name -> CachedJalvedorSettlementServiceUrlFactory(name)::invoke },
    (String::class to "notificationHubServiceEndpoint") to { name -> CachedNotificationHubServiceUrlFactory(name)::invoke },
    (String::class to "userProfileServiceEndpoint") to { name -> CachedUserProfileServiceUrlFactory(name)::invoke },
    (String::class to "jalvedorBonusesEndpoint") to { name -> CachedBonusManagerUrlFactory(name)::invoke },
    (String::class to "gmCmsServiceEndpoint") to { name -> CachedCmsUrlFactory(name)::invoke },
)

/**
 * Registers T (under qualifierName, when given) as a factory backed by its cached factory above:
 * every lookup returns the cached instance until CacheRegistry is cleared. A type with no entry
 * fails when it is first looked up.
 */
inline fun <reified T : Any> Module.clearableFactory(qualifierName: String? = null): KoinDefinition<T> {
    // Both parts of the key must match exactly. clearableFactory<Retrofit>("jalvedorService")
    // finds (Retrofit::class, "jalvedorService"), and clearableFactory<Retrofit>() finds
    // (Retrofit::class, null). clearableFactory<OkHttpClient>() has no entry, because OkHttpClient
    // is listed only under "default", "clientId" and "webview". T::class can be used here because
    // the function is inline with a reified T.
    val key = T::class to qualifierName
    // Declaring the module does no map lookup. The first resolution of this definition looks up
    // the entry and builds its function, and all later resolutions reuse that function. If
    // building throws, the lazy stays uninitialised and the next resolution tries again.
    val create by lazy {
        // A missing entry throws IllegalStateException, for example "No cached factory for
        // okhttp3.OkHttpClient named foo". A found entry is called with qualifierName, so a
        // factory class keys its cache by the same name that Koin uses as the qualifier.
        checkNotNull(clearableFactories[key]) {
            "No cached factory for ${T::class.qualifiedName}" + (qualifierName?.let { " named $it" } ?: "")
        }(qualifierName)
    }
    // This is registered as a Koin factory, so Koin keeps no instance, and each lookup runs create
    // with the resolving scope and its parameters. Whether an instance is reused depends on the
    // entry. The cast is checked against the reified T, so an entry that returns another type
    // fails with ClassCastException at lookup.
    return factory(qualifierName?.let { named(it) }) { create(this, it) as T }
}

/*
 * Registers with Koin the offer structure and scoreboard dependencies: type converters, Retrofit
 * API clients, services, repositories and mappers. The API clients and services are declared as
 * factories but behave as shared objects, because each looks up its type's qualified name in
 * CacheRegistry.cache and builds and stores an instance only on a miss. The services' constructor
 * arguments come from the container through get(), resolved by parameter type.
 */
package fortuna.core.offer.di

import fortuna.core.offer.data.OfferScoreboardApi
import fortuna.core.offer.data.OfferStructureApi
import fortuna.core.offer.data.repository.live.LiveMiniScoreboardRepositoryImpl
import fortuna.core.offer.data.repository.websockets.WSMiniScoreBoardsRepositoryImpl
import fortuna.core.offer.data.typeconverter.OfferTypeConverter
import fortuna.core.offer.data.typeconverter.OfferTypeConverterFactory
import melnotro.jalvedor2.JalvedorDataSource
import melnotro.api.holder.CacheRegistry
import melnotro.scoreboard.mapping.InfoScoreMapper
import melnotro.scoreboard.mapping.MiniScoreBoardMapper
import melnotro.scoreboard.mapping.RedCardsMapper
import melnotro.scoreboard.mapping.ScoreDtoMapper
import melnotro.offer.MiniScoreboardService
import melnotro.offer.OfferStructureService
import melnotro.scoreboard.WSMiniScoreBoardsRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

val offerServicesModule =
    module {

        // singleOf creates one instance on first request and fills constructor parameters from the
        // container.
        singleOf(::OfferTypeConverter)
        singleOf(::OfferTypeConverterFactory)

        // Each factory below hands out one shared instance per type, kept in the cache registry.
        factory<OfferStructureApi> {
            val key = "${OfferStructureApi::class.qualifiedName}"
            // Locking the map makes the lookup and store one step, so two concurrent resolutions
            // cannot both miss and build two clients; other code touching the cache must lock the
            // same map object.
            synchronized(CacheRegistry.cache) {
                // If the key holds an object of another type, the safe cast gives null and a fresh
                // client replaces it.
                CacheRegistry.cache[key] as? OfferStructureApi
                    ?: run {
                        // The suffix is joined by plain concatenation, so the endpoint must end
                        // with "/": "host/" gives "host/offer/structure/api/v1_0/", which Retrofit
                        // needs to end in "/".
                        val endpoint = get<String>(named("apiGatewayEndpoint"))
                        // newBuilder starts from the shared gateway client's settings and leaves
                        // that client unchanged.
                        get<Retrofit>(named("apiGatewayService")).newBuilder()
                            .baseUrl(endpoint + "offer/structure/api/v1_0/")
                            .addConverterFactory(get<OfferTypeConverterFactory>())
                            .build()
                            .create(OfferStructureApi::class.java)
                            .also { CacheRegistry.cache[key] = it }
                    }
            }
        }

        factory<OfferScoreboardApi> {
            val key = "${OfferScoreboardApi::class.qualifiedName}"
            synchronized(CacheRegistry.cache) {
                CacheRegistry.cache[key] as? OfferScoreboardApi
                    ?: run {
                        val endpoint = get<String>(named("apiGatewayEndpoint"))
                        // Same gateway and converter factory, but a different base path.
                        get<Retrofit>(named("apiGatewayService")).newBuilder()
                            .baseUrl(endpoint + "offer/stats-v2/api/v2_0/")
                            .addConverterFactory(get<OfferTypeConverterFactory>())
                            .build()
                            .create(OfferScoreboardApi::class.java)
                            .also { CacheRegistry.cache[key] = it }
                    }
            }
        }

        factory<OfferStructureService> {
            val key = "${OfferStructureService::class.qualifiedName}"
            synchronized(CacheRegistry.cache) {
                CacheRegistry.cache[key] as? OfferStructureService
                    ?: OfferStructureService(get()).also { CacheRegistry.cache[key] = it }
            }
        }

        factory<MiniScoreboardService> {
            val key = "${MiniScoreboardService::class.qualifiedName}"
            synchronized(CacheRegistry.cache) {
                CacheRegistry.cache[key] as? MiniScoreboardService
                    ?: MiniScoreboardService(get()).also { CacheRegistry.cache[key] = it }
            }
        }

        // One instance, resolvable both by its own class and by the interface.
        singleOf(::WSMiniScoreBoardsRepositoryImpl) bind WSMiniScoreBoardsRepository::class
        // Every resolution creates a new instance, including lookups by JalvedorDataSource.
        factoryOf(::LiveMiniScoreboardRepositoryImpl) bind JalvedorDataSource::class

        // Mappers are new on each injection.
        factoryOf(::MiniScoreBoardMapper)
        factoryOf(::InfoScoreMapper)
        factoryOf(::ScoreDtoMapper)
        factoryOf(::RedCardsMapper)
    }

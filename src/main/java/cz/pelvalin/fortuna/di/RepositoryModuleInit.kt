/*
 * Registers the app's repositories, data sources and helpers as Koin definitions on a module the
 * caller passes in. RepositoryModuleInit is a Function1<Module, Unit>, so it can go wherever a
 * Module.() -> Unit block is expected, and invoke only adds definitions. Most entries are singles:
 * every consumer of a type shares one instance, built on first lookup. Factory entries build a new
 * instance on each lookup. Types added with bind or binds resolve to the same instance as the
 * declared type, and the container fills constructor parameters of the singleOf and factoryOf
 * entries when it builds them.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.live.LiveOverviewModelProvider
import cz.pelvalin.fortuna.repository.AnalysesRepository
import cz.pelvalin.fortuna.repository.BootstrapRepository
import cz.pelvalin.fortuna.repository.BranchOfficeRepository
import cz.pelvalin.fortuna.repository.CasinoGamesRepositoryImpl
import cz.pelvalin.fortuna.repository.ChatRepositoryImpl
import cz.pelvalin.fortuna.repository.ClientRepository
import cz.pelvalin.fortuna.repository.CmsRepository
import cz.pelvalin.fortuna.repository.ConnectivityRepository
import cz.pelvalin.fortuna.repository.ExploreItemsRepositoryImpl
import cz.pelvalin.fortuna.repository.HeroBannerAutoscrollRepositoryImpl
import cz.pelvalin.fortuna.repository.HeroBannerRepositoryImpl
import cz.pelvalin.fortuna.repository.HomePrematchEventsRepository
import cz.pelvalin.fortuna.repository.HomepageRepository
import cz.pelvalin.fortuna.repository.KeyboardRepository
import cz.pelvalin.fortuna.repository.KycBannerRepositoryImpl
import cz.pelvalin.fortuna.repository.LiveDetailStatisticsRepository
import cz.pelvalin.fortuna.repository.MainSearchRepository
import cz.pelvalin.fortuna.repository.MarathonListRepositoryImpl
import cz.pelvalin.fortuna.repository.MarathonRepository
import cz.pelvalin.fortuna.repository.MarketingBannerListRepositoryImpl
import cz.pelvalin.fortuna.repository.MarketsRepository
import cz.pelvalin.fortuna.repository.MatchesRepository
import cz.pelvalin.fortuna.repository.OverviewRepositoryImpl
import cz.pelvalin.fortuna.repository.PlayItemsRepositoryImpl
import cz.pelvalin.fortuna.repository.PrematchSportsRepositoryImpl
import cz.pelvalin.fortuna.repository.RepositoryFactoryType
import cz.pelvalin.fortuna.repository.ScoreboardRepository
import cz.pelvalin.fortuna.repository.SettingsRepositoryImpl
import cz.pelvalin.fortuna.repository.StreamRepository
import cz.pelvalin.fortuna.repository.TicketFilterRepository
import cz.pelvalin.fortuna.repository.TicketListRepository
import cz.pelvalin.fortuna.repository.TopicRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.repository.VegasDownloadRepository
import cz.pelvalin.fortuna.repository.WebMessageRepositoryImpl
import fortuna.core.webmessage.data.WebMessageMapper
import cz.pelvalin.fortuna.repository.WidgetOverviewRepositoryImpl

import fortuna.feature.ticketArena.data.consent.ConsentRepository
import fortuna.feature.ticketArena.data.faq.FaqRepository

import app.banner.BannerRepository
import app.urlresult.JalvedorEvents
import app.urlresult.JalvedorLookup
import app.urlresult.JalvedorObservableSource
import app.urlresult.JalvedorShareSource
import melnotro.casino.CasinoGamesRepository
import melnotro.chat.ChatController
import melnotro.logout.LogoutListener
import melnotro.explore.ExploreItemsRepository
import melnotro.explore.PlayItemsRepository
import melnotro.home.CompetitionsRepository
import melnotro.home.GetUrl
import melnotro.home.HeroBannerAutoscrollRepository
import melnotro.home.HeroBannerRepository
import melnotro.home.MarathonListRepository
import melnotro.home.QuickNavigationRepository
import melnotro.kyc.KycBannerRepository
import app.logging.BrandRepository
import app.home.AppRatingState
import app.home.CarouselRepository
import app.home.VersionSupportCheck
import app.home.DefaultListLoader
import app.home.EndpointSelector
import app.home.EndpointSelectorImpl
import app.home.TicketMarker
import app.home.WebMessageRepository as HomeWebMessageRepository
import app.home.KoinLiveDataHolder
import app.home.ListLoader
import app.home.ObservableStateSource
import app.home.LiveOverviewRepositoryImpl
import app.home.Loader
import app.home.MatchStartNotifier
import app.home.OverviewRepository
import app.home.ReleaseVersionLoader
import app.home.RemoteConfigSource
import app.home.RepositoryAdapter
import app.home.StateSource
import app.home.StateSourceImpl
import app.home.SubscriptionSource
import app.home.JalvedorDataTicketMapper
import app.home.UfcStreamRepository
import melnotro.session.SessionStore
import melnotro.prematchdata.PrematchDataSource
import melnotro.prematchui.JalvedorMarker
import melnotro.prematchui.StakeSplitDataSource
import melnotro.prematchui.StakeSplitInteractor
import app.content.UserStateRepository
import app.webmessage.WebMessageRepository

import melnotro.storage.TokenStorage
import melnotro.liveupdate.LiveUpdateRepository
import melnotro.stats.MatchStatsProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds

/**
 * Singles are created lazily, not at startup, so the order of lines here need not follow the
 * dependencies between them. A missing dependency shows up only as an exception on its first
 * lookup.
 */
internal object RepositoryModuleInit : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // Each definition argument is a Koin Definition lambda. Koin runs it once, on first lookup,
    // for a single, and on every lookup for a factory.
    module.single<StreamRepository>(definition = StreamRepositoryFactory.instance)
    module.single<KeyboardRepository>(definition = KeyboardRepositoryFactory.instance)
    module.single<KoinLiveDataHolder>(definition = DefaultHolderFactory.instance)
    module.single<ConnectivityRepository>(definition = ConnectivityRepositoryDefinition)
    // Koin fills each SettingsRepositoryImpl constructor parameter by lookup, and lookups of
    // SettingsRepositoryImpl and PrematchDataSource return the same instance.
    module.singleOf(::SettingsRepositoryImpl) bind PrematchDataSource::class
    // UserRepository is both the declared type and an entry in binds. Lookups of UserRepository
    // and of UserStateRepository return this one instance.
    module.single<UserRepository>(definition = UserRepositoryFactory.instance) binds arrayOf(UserStateRepository::class, UserRepository::class)
    // JalvedorLookup is served by the same ClientRepository singleton, so state held there is
    // shared with every ClientRepository user.
    module.single<ClientRepository>(definition = ClientRepositoryFactory.instance) binds arrayOf(ClientRepository::class, JalvedorLookup::class)
    // OverviewRepository lookups do not reach this class, because that type is bound to
    // LiveOverviewRepositoryImpl two lines down. OverviewRepositoryImpl is found only as itself or
    // as ObservableStateSource.
    module.singleOf(::OverviewRepositoryImpl) bind ObservableStateSource::class
    module.singleOf(::WidgetOverviewRepositoryImpl) bind RemoteConfigSource::class
    module.singleOf(::LiveOverviewRepositoryImpl) bind OverviewRepository::class
    // A one-element binds works like bind, so MatchesRepository and StakeSplitDataSource share one
    // instance.
    module.singleOf(::MatchesRepository) binds arrayOf(StakeSplitDataSource::class)
    module.single<TicketFilterRepository>(definition = TicketFilterRepositoryFactory.instance)
    // One ticket list repository per ticket screen, told apart by qualifier
    module.single<TicketListRepository>(named("ticketHistory"), definition = TicketHistoryListRepositoryFactory.instance)
    module.single<TicketListRepository>(named("ticketPicker"), definition = TicketPickerListRepositoryFactory.instance)
    module.single<TicketListRepository>(named("ticketClaim"), definition = TicketClaimListRepositoryFactory.instance)
    module.single<TicketListRepository>(named("placedTicket"), definition = PlacedTicketListRepositoryFactory.instance)
    // Only the RepositoryAdapter class and JalvedorEvents resolve to this singleton.
    module.singleOf(::RepositoryAdapter) binds arrayOf(JalvedorEvents::class)
    module.single<SessionStore>(definition = AccountSessionStoreFactory.instance)
    // The chat opens as the signed-in user with the token the session store keeps.
    module.single<TokenStorage> {
        object : TokenStorage {
            /**
             * SessionStore is looked up and its token read on every call, not captured when the
             * object is built. A token that changes later is still seen, and the result may be
             * null.
             */
            override fun getToken(): String? = get<SessionStore>().token
        }
    }
    module.single<AnalysesRepository>(definition = AnalysesRepositoryFactory.instance)
    module.single<BranchOfficeRepository>(definition = BranchOfficeRepositoryFactory.instance)
    module.single<MainSearchRepository>(definition = MainSearchRepositoryFactory.instance)
    module.single<VegasDownloadRepository>(definition = VegasDownloadRepositoryFactory.instance)
    module.single<CmsRepository>(definition = CmsRepositoryFactory.instance)
    // Binding HomepageRepository to its own class adds no second type.
    module.singleOf(::HomepageRepository) bind HomepageRepository::class
    module.singleOf(::HeroBannerRepositoryImpl) bind HeroBannerRepository::class
    module.singleOf(::HeroBannerAutoscrollRepositoryImpl) bind HeroBannerAutoscrollRepository::class
    module.singleOf(::ExploreItemsRepositoryImpl) bind ExploreItemsRepository::class
    // Each injection of CarouselRepository builds a new one, so consumers share no carousel state.
    module.factoryOf(::CarouselRepository)
    module.singleOf(::MarketingBannerListRepositoryImpl) bind BannerRepository::class
    module.single<MarathonRepository>(definition = MarathonRepositoryFactory.instance)
    module.single<ScoreboardRepository>(definition = ScoreboardRepositoryDefinition)
    module.single<SubscriptionSource>(definition = MatchDetailRepositoryDefinition)
    module.single<LiveDetailStatisticsRepository>(definition = LiveDetailStatisticsRepositoryDefinition)
    module.single<UfcStreamRepository>(definition = LiveRepositoryDefinition)
    module.single<CompetitionsRepository>(definition = CompetitionsRepositoryDefinition)
    module.single<QuickNavigationRepository>(definition = QuickNavigationRepositoryDefinition)
    // The declared type is the implementation, so both CasinoGamesRepositoryImpl and
    // CasinoGamesRepository resolve to one singleton.
    module.single<CasinoGamesRepositoryImpl>(definition = CasinoGamesRepositoryDefinition) bind CasinoGamesRepository::class
    module.single<TopicRepository>(definition = TopicRepositoryDefinition)
    module.single<TicketMarker>(definition = GmsAwareProviderDefinition)
    module.single<AppRatingState>(definition = UserRatingStateDefinition)
    module.single<BootstrapRepository>(definition = BootstrapRepositoryDefinition)
    module.single<JalvedorObservableSource>(definition = MainTicketJalvedorDefinition)
    // These two are factories. Each consumer gets a separately built BrandRepository or GetUrl,
    // and nothing built here is kept.
    module.factory<BrandRepository>(definition = TaggedLoggerDefinition)
    module.factory<GetUrl>(definition = ConfigurationHolderDefinition)
    // The chat also hears of logouts (UserRepository.setLogoutResult asks for the LogoutListener).
    module.singleOf(::ChatRepositoryImpl) binds arrayOf(ChatController::class, LogoutListener::class)
    // VersionSupportCheck is likewise rebuilt on every lookup.
    module.factory<VersionSupportCheck>(definition = ConfigurationSnapshotDefinition)
    module.singleOf(::EndpointSelectorImpl) bind EndpointSelector::class
    module.singleOf(::DefaultListLoader) bind ListLoader::class
    // This is app.home.WebMessageRepository under an alias, because
    // app.webmessage.WebMessageRepository is bound two lines down. The two are separate types:
    // this one is new on each lookup, while the other resolves to the WebMessageRepositoryImpl
    // singleton.
    module.factoryOf(::HomeWebMessageRepository)
    module.factoryOf(::RepositoryFactoryType)
    module.singleOf(::WebMessageRepositoryImpl) bind WebMessageRepository::class
    module.factoryOf(::WebMessageMapper)
    // Each StakeSplitInteractor lookup gets a new PrematchSportsRepositoryImpl.
    // StakeSplitDataSource, by contrast, resolves to the shared MatchesRepository.
    module.factoryOf(::PrematchSportsRepositoryImpl) bind StakeSplitInteractor::class
    module.singleOf(::PlayItemsRepositoryImpl) bind PlayItemsRepository::class
    module.singleOf(::MarathonListRepositoryImpl) bind MarathonListRepository::class
    module.single<MatchStartNotifier>(definition = CacheStoreDefinition)
    // Also a factory: MarketsRepository and JalvedorMarker lookups each get their own instance,
    // even from the same caller.
    module.factory<MarketsRepository>(definition = MarketsRepositoryDefinition) bind JalvedorMarker::class
    // StateSource resolves here, while ObservableStateSource resolves to the
    // OverviewRepositoryImpl singleton.
    module.singleOf(::StateSourceImpl) bind StateSource::class
    module.single<JalvedorShareSource>(definition = ShareJalvedorRepositoryFactory.instance)
    module.single<ConsentRepository>(definition = ConsentRepositoryFactory.instance)
    module.single<FaqRepository>(definition = FaqRepositoryFactory.instance)
    // With no extra binds, JalvedorDataTicketMapper is found only by its own class. The same holds
    // for HomePrematchEventsRepository below.
    module.singleOf(::JalvedorDataTicketMapper)
    module.singleOf(::ReleaseVersionLoader) bind Loader::class
    module.singleOf(::HomePrematchEventsRepository)
    module.singleOf(::KycBannerRepositoryImpl) bind KycBannerRepository::class
    // A new provider is built on each lookup, but any single among its constructor dependencies is
    // still the shared instance.
    module.factoryOf(::LiveOverviewModelProvider)
    // The home page's upcoming events widget asks for these two; neither has members yet.
    module.single<LiveUpdateRepository> { object : LiveUpdateRepository {} }
    // Each of these two singles returns the same anonymous object, with no overrides, to every
    // consumer.
    module.single<MatchStatsProvider> { object : MatchStatsProvider {} }
  }
}

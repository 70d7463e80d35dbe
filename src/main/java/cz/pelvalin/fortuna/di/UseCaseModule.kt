package cz.pelvalin.fortuna.di

import app.banner.BannerRefresher
import app.analytics.PairMatcher
import app.auth.LiveMatchesUseCase
import app.auth.MatchesRefresherV2
import app.auth.UpcomingEventGrouper
import app.content.BooleanSupplier
import app.dispatch.StringSupplier
import app.io.SubscriptionCloser
import app.remoteconfig.SmartOddsConfig
import app.session.KoinScopeHolder
import fortuna.core.odds.presentation.OddStateMapper
import melnotro.icon.ConditionalIconMapper
import melnotro.icon.FlagProvider
import app.content.UserFlowAccessor
import app.auth.ItemSaveUseCase
import app.auth.SolvaToEventMatcher
import app.auth.UserLoggedInCondition
import app.io.ScoreboardRefresher
import cz.pelvalin.fortuna.usecases.ObserveHomePrematchEventsUseCase
import cz.pelvalin.fortuna.usecases.RefreshRepositoriesUseCase
import fortuna.core.kyc.domain.usecase.KycBannerNavigationUseCase
import fortuna.core.kyc.domain.usecase.ObserveKycBannerUseCase
import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase
import melnotro.kyc.KycRegistrationNavigator
import melnotro.oddclick.OddClickDelegate
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import melnotro.mappers.MiniScoreBoardScoreToLegInfoMapper
import app.session.PersistedListAccessor
import melnotro.kyc.KycBannerRefresher
import fortuna.feature.prematch.domain.usecase.GetPrematchesUseCase
import melnotro.resource.lookup.ResourceResolver
import app.webmessage.RefreshWebMessagesUseCase
import org.koin.dsl.module

/**
 * Each factory builds a new instance on every resolution and is keyed by the return type of its
 * create call, so two entries returning one type would share a key.
 */
val useCaseModule = module {
    // this is the resolving Scope; it holds the parameters passed at the call site.
    factory { UseCaseFactory1.create(this, it) }
    factory { UseCaseFactory2.create(this, it) }
    factory { UseCaseFactory10.create(this, it) }
    factory { UseCaseFactory11.create(this, it) }
    factory { UseCaseFactory12.create(this, it) }
    factory { UseCaseFactory13.create(this, it) }
    factory { UseCaseFactory14.create(this, it) }
    factory { UseCaseFactory15.create(this, it) }
    factory { UseCaseFactory16.create(this, it) }
    factory { UseCaseFactory17.create(this, it) }
    factory { UseCaseFactory18.create(this, it) }
    factory { UseCaseFactory19.create(this, it) }
    factory { UseCaseFactory20.create(this, it) }
    factory { UseCaseFactory21.create(this, it) }
    factory { UseCaseFactory22.create(this, it) }
    factory { UseCaseFactory23.create(this, it) }
    factory { UseCaseFactory24.create(this, it) }
    factory { UseCaseFactory25.create(this, it) }
    factory { UseCaseFactory26.create(this, it) }
    factory { UseCaseFactory27.create(this, it) }
    factory { UseCaseFactory28.create(this, it) }
    factory(definition = UseCaseModuleDef3)
    factory(definition = UseCaseModuleDef4)
    factory(definition = UseCaseModuleDef29)
    factory(definition = UseCaseModuleDef30)
    factory(definition = UseCaseModuleDef34)
    factory(definition = UseCaseModuleDef35)
    factory(definition = UseCaseModuleDef36)
    factory(definition = UseCaseModuleDef37)
    factory(definition = UseCaseModuleDef38)
    factory(definition = UseCaseModuleDef39)
    factory(definition = UseCaseModuleDef40)
    factory(definition = UseCaseModuleDef41)
    factory(definition = UseCaseModuleDef42)
    factory(definition = UseCaseModuleDef43)
    factory(definition = UseCaseModuleDef44)
    factory(definition = UseCaseModuleDef48)
    factory(definition = UseCaseModuleDef49)
    // The two selection providers differ only in the ticket repository they read, so each is
    // registered under that repository's qualifier.
    factory(ticketQualifier(TicketKind.LIVE, false), definition = UseCaseModuleDef31)
    factory(ticketQualifier(TicketKind.MAIN, false), definition = UseCaseModuleDef32)
    // The live overview's request and observe steps over the overview repository.
    factory(definition = ObservableStateUseCaseFactory) bind melnotro.convert.Refresher::class
    factory(definition = ObservableStateWatcherFactory)
    // Parts the live and pre-match view models take in their constructors.
    factory { SolvaToEventMatcherFactory()(this, it) as SolvaToEventMatcher }
    factory { ScoreboardRefresherFactory(this, it) as ScoreboardRefresher }
    factory { ItemSaveUseCaseFactory()(this, it) as ItemSaveUseCase }
    factory { LiveMarketInfoPreparerFactory()(this, it) }
    factory { UserLoggedInConditionFactory()(this, it) as UserLoggedInCondition }
    // The live overview asks for the logged-in condition by its interface.
    factory<BooleanSupplier> { get<UserLoggedInCondition>() }
    factory { OddsSelectionFilterFactory(this, it) as PairMatcher }
    factory { LiveLocaleProviderFactory()(this, it) } bind StringSupplier::class
    factory { IsTeamIconsEnabledUseCaseImplFactory()(this, it) as FlagProvider }
    factory { SmartOddsConfigFactory()(this, it) as SmartOddsConfig }
    factory { SubscriptionCloserFactory(this, it) as SubscriptionCloser }
    factory(definition = LiveMatchesUseCaseSingle())
    factory(definition = MatchesRefresherV2Single())
    factoryOf(::OddStateMapper)
    factoryOf(::ConditionalIconMapper)
    factoryOf(::UpcomingEventGrouper)
    factoryOf(::KoinScopeHolder)
    factory { ObserveHomePrematchEventsUseCaseFactory()(this, it) as ObserveHomePrematchEventsUseCase }
    factoryOf(::BannerRefresher)
    // The user's state as flows (UserViewModel, the logged-in use case).
    factoryOf(::UserFlowAccessor)
    // The live overviews and ChangeFavoriteMatchUseCase store the favourite matches through it.
    factoryOf(::SaveFavoriteMatchIdsUseCase)
    // The KYC banner of the home page and the tickets, and where it leads.
    factoryOf(::ObserveKycBannerUseCase)
    factoryOf(::KycRegistrationNavigator)
    factoryOf(::KycBannerNavigationUseCase)
    // The live overviews (top live events, live page) put tapped odds on the live ticket.
    factory { OddClickDelegate(get(ticketQualifier(TicketKind.LIVE, false))) }
    // The pre-match screens (competition detail, pre-made AKO, most-bet matches) put tapped odds on the main ticket.
    factory<app.analytics.OddAnalyticsHandler> { melnotro.jalvedor.OddClickDelegate(get(ticketQualifier(TicketKind.MAIN, false)), TicketKind.MAIN) }
    // UserRepository refreshes every ticket after a logout.
    factory { RefreshRepositoriesUseCaseFactory(this, it) as RefreshRepositoriesUseCase }
    // Factories of this package that the screens' constructors ask for.
    factory { LiveFilterConfigFactory()(this, it) as app.remoteconfig.LiveFilterConfig }
    factory(definition = LoadJalvedorSettingsLimitsUseCaseFactory())
    factory(definition = LoadJalvedorSettingsUserLimitsUseCaseFactory())
    factory<app.remoteconfig.Condition> { CombinedJalvedorCheckerFactory(this, it) as app.auth.CombinedJalvedorChecker }
    factory<melnotro.jalvedor.FeatureFlagProvider>(definition = EvlaFenConfigConditionSingle())
    factory<app.content.StringSupplier>(definition = UserIdProviderFactory())
    single(definition = AuthProviderDefinition::createDefault)
    factoryOf(::GetPrematchesUseCase)
    factoryOf(::ResourceResolver)
    factoryOf(::RefreshWebMessagesUseCase)
    factoryOf(::PersistedListAccessor)
    factoryOf(::KycBannerRefresher)
    single<fortuna.feature.home.data.TopLiveEventsWebsocket>(definition = SubscribeOverviewRestChangesUseCaseSingle())
    factory(definition = PrematchMarketInfoPreparerFactory())
    factory<melnotro.mapping.ValueMapper> { HomePrematchRefresherFactory()(this, it) }
    factoryOf(::MiniScoreBoardScoreToLegInfoMapper)
    // The competition detail's match dates, relative to today.
    factory { DateFormatAdapterFactory()(this, it) as app.prematch.DateFormatter }
}

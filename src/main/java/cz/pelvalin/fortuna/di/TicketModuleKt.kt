/*
 * Wires the ticket layer into Koin. It registers one odds-selection holder per ticket kind, one
 * JalvedorRepository per kind and quick-bet flag, and the settings, message and selling helpers
 * around them. Repositories are looked up by ticketQualifier(kind, quickBet), and the legacy
 * qualifiers and the unqualified proxy are layered on top of those.
 * CombinedJalvedorConfig.isCombinedJalvedorEnabled decides, when a main or live singleton is first
 * created, whether it is its own object or the combined one. Because these are singletons, the
 * flag is read once per definition, and later changes to it do not reach instances already built.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.OddsSelectionHolder
import cz.pelvalin.fortuna.model.SellTicketUseCaseImpl
import cz.pelvalin.fortuna.repository.JalvedorDefaultSettingsRepositoryImpl
import cz.pelvalin.fortuna.repository.CombinedJalvedorRepository
import cz.pelvalin.fortuna.repository.TicketRepository
import fortuna.core.jalvedor.data.ProxyJalvedorRepository
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.kind
import fortuna.core.ticket.data.legacyTicketQualifier
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.betslip.presentation.settings.BetslipSettingsViewModel
import melnotro.jalvedor.BankerLegCounter
import melnotro.jalvedor.BankerLegCounterImpl
import melnotro.jalvedor.JalvedorBackendNameProvider
import melnotro.jalvedor.JalvedorBackendNameProviderImpl
import melnotro.jalvedor.JalvedorSocketConfig
import melnotro.jalvedor.BrandGroupNameProvider
import melnotro.jalvedor.CombinedFixedGroupNameProvider
import melnotro.jalvedor.SettingsReader
import melnotro.jalvedor.SettingsRepository
import melnotro.jalvedor.SettingsRepositoryImpl
import melnotro.jalvedor.SettingsWriter
import app.auth.RepositoryMap
import app.urlresult.JalvedorDataSource
import app.urlresult.JalvedorMessages
import app.urlresult.JalvedorMessagesStore
import app.urlresult.JalvedorDetailLoader
import melnotro.betslipflag.CombinedJalvedorConfig
import melnotro.prematchui.OddsSelectionController
import melnotro.jalvedor4.TicketSeller
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.scope.Scope
import org.koin.dsl.binds
import org.koin.dsl.module

val ticketModule = module {
    // With the combined flag on, this returns the COMBINED holder singleton, so main and combined
    // tickets share one selection holder; with it off, main gets a fresh
    // OddsSelectionHolder(MAIN).
    single(kind(TicketKind.MAIN)) { oddsHolderFor(TicketKind.MAIN) }

    // Live follows the same rule as main: it gets the combined holder only if the flag is on when
    // this singleton is first resolved.
    single(kind(TicketKind.LIVE)) { oddsHolderFor(TicketKind.LIVE) }

    // Egames and combined always get their own holder, whatever the flag says.
    single(kind(TicketKind.EGAMES)) { OddsSelectionHolder(TicketKind.EGAMES) }

    single(kind(TicketKind.COMBINED)) { OddsSelectionHolder(TicketKind.COMBINED) }

    // Each of these providers is created once and reached through the interface type it is bound
    // to.
    singleOf(::BrandGroupNameProvider) { bind<CombinedFixedGroupNameProvider>() }

    singleOf(::JalvedorBackendNameProviderImpl) { bind<JalvedorBackendNameProvider>() }

    singleOf(::BankerLegCounterImpl) { bind<BankerLegCounter>() }

    // The quick-bet and non-quick combined configs are separate singletons, each with its own
    // JalvedorSocketConfig.
    single<JalvedorSocketConfig>(ticketQualifier(TicketKind.COMBINED, false)) {
        JalvedorSocketConfig(get(), get())
    }

    // The quick-bet egames repository gets no odds holder, so its selections stay apart from the
    // regular egames ticket registered next.
    single<JalvedorRepository>(ticketQualifier(TicketKind.EGAMES, true)) {
        TicketRepository(
            appDispatchers = get(),
            kind = TicketKind.EGAMES,
            quickBet = true,
            oddsSelectionHolder = null,
            persistentData = get(),
            service = get(),
            bonusService = get(),
            userRepository = get(),
            zennolinService = get(),
            remoteConfigRepository = get(),
            shareJalvedorRepository = get(),
            context = get()
        )
    }

    // Only this non-quick egames repository is tied to the egames holder.
    single<JalvedorRepository>(ticketQualifier(TicketKind.EGAMES, false)) {
        TicketRepository(
            appDispatchers = get(),
            kind = TicketKind.EGAMES,
            quickBet = false,
            oddsSelectionHolder = get(kind(TicketKind.EGAMES)),
            persistentData = get(),
            service = get(),
            bonusService = get(),
            userRepository = get(),
            zennolinService = get(),
            remoteConfigRepository = get(),
            shareJalvedorRepository = get(),
            context = get()
        )
    }

    // These arguments are positional. The second is the quick-bet flag, and the tenth is null here
    // where the non-quick block below passes the COMBINED holder. Any change to the constructor's
    // parameter order must be mirrored in both blocks.
    single<JalvedorRepository>(ticketQualifier(TicketKind.COMBINED, true)) {
        CombinedJalvedorRepository(
            get(),
            true,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            null,
            get(),
            get(),
            get(),
            get(),
            get(),
            loadJalvedorSettingsLimitsUseCase = get(),
            loadJalvedorSettingsUserLimitsUseCase = get(),
            jalvedorAnalytics = get(),
            bonusesApi = get()
        )
    }

    single<JalvedorRepository>(ticketQualifier(TicketKind.COMBINED, false)) {
        CombinedJalvedorRepository(
            get(),
            false,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(kind(TicketKind.COMBINED)),
            get(),
            get(),
            get(),
            get(),
            get(),
            loadJalvedorSettingsLimitsUseCase = get(),
            loadJalvedorSettingsUserLimitsUseCase = get(),
            jalvedorAnalytics = get(),
            bonusesApi = get()
        )
    }

    // The legacy non-quick combined qualifier is an alias: it resolves to the very same singleton
    // as ticketQualifier(COMBINED, false), not a second repository.
    single<JalvedorRepository>(legacyTicketQualifier(false, TicketKind.COMBINED)) {
        get<JalvedorRepository>(ticketQualifier(TicketKind.COMBINED, false))
    }

    single<JalvedorMessages> {
        JalvedorMessagesStore()
    }

    // With the flag on, ticketQualifier(LIVE, false) resolves to the combined repository. So this
    // legacy entry builds its own live-only TicketRepository, with no holder and not quick bet,
    // which keeps the proxy's live delegate apart from the combined one. With the flag off, it
    // reuses the regular live singleton.
    single<JalvedorRepository>(legacyTicketQualifier(true, TicketKind.LIVE)) {
        if (get<CombinedJalvedorConfig>().isCombinedJalvedorEnabled) {
            TicketRepository(
                appDispatchers = get(),
                kind = TicketKind.LIVE,
                quickBet = false,
                oddsSelectionHolder = null,
                persistentData = get(),
                service = get(),
                bonusService = get(),
                userRepository = get(),
                zennolinService = get(),
                remoteConfigRepository = get(),
                shareJalvedorRepository = get(),
                context = get()
            )
        } else {
            get(ticketQualifier(TicketKind.LIVE, false))
        }
    }

    // This mirrors the live case for prematch: with the flag on it gives a standalone MAIN
    // TicketRepository, and with the flag off it reuses ticketQualifier(MAIN, false).
    single<JalvedorRepository>(legacyTicketQualifier(true, TicketKind.MAIN)) {
        if (get<CombinedJalvedorConfig>().isCombinedJalvedorEnabled) {
            TicketRepository(
                appDispatchers = get(),
                kind = TicketKind.MAIN,
                quickBet = false,
                oddsSelectionHolder = null,
                persistentData = get(),
                service = get(),
                bonusService = get(),
                userRepository = get(),
                zennolinService = get(),
                remoteConfigRepository = get(),
                shareJalvedorRepository = get(),
                context = get()
            )
        } else {
            get(ticketQualifier(TicketKind.MAIN, false))
        }
    }

    // Worked case: with the flag on, this calls get(ticketQualifier(COMBINED, false)) and returns
    // that CombinedJalvedorRepository. With the flag off, it builds TicketRepository(MAIN,
    // quickBet = false) with OddsSelectionHolder(MAIN). Either result is also registered under the
    // OddsSelectionController type.
    single(ticketQualifier(TicketKind.MAIN, false)) {
        jalvedorRepositoryFor(TicketKind.MAIN, false, get(kind(TicketKind.MAIN)))
    } binds arrayOf(
        JalvedorRepository::class,
        OddsSelectionController::class
    )

    // This resolves the live holder even when the flag is on, but in that case
    // jalvedorRepositoryFor ignores it and returns the combined repository.
    single(ticketQualifier(TicketKind.LIVE, false)) {
        jalvedorRepositoryFor(TicketKind.LIVE, false, get(kind(TicketKind.LIVE)))
    }
    // Quick-bet main and live repositories carry no holder; with the flag on, both become the
    // quick-bet combined repository.
    single(ticketQualifier(TicketKind.MAIN, true)) { jalvedorRepositoryFor(TicketKind.MAIN, true, null) }
    single(ticketQualifier(TicketKind.LIVE, true)) { jalvedorRepositoryFor(TicketKind.LIVE, true, null) }

    // Both socket configs resolve the same two dependencies; only their qualifier tells them
    // apart.
    single<JalvedorSocketConfig>(ticketQualifier(TicketKind.COMBINED, true)) {
        JalvedorSocketConfig(get(), get())
    }
    single<JalvedorDataSource> {
        JalvedorDefaultSettingsRepositoryImpl(
            dispatchers = get(),
            loadJalvedorSettingsLimits = get()
        )
    }
    // This unqualified JalvedorRepository is the proxy. Its three delegates come from the legacy
    // qualifiers above, so it follows the combined flag through them.
    single<JalvedorRepository> {
        ProxyJalvedorRepository(
            liveRepository = get(legacyTicketQualifier(true, TicketKind.LIVE)),
            prematchRepository = get(legacyTicketQualifier(true, TicketKind.MAIN)),
            combinedJalvedorRepository = get(legacyTicketQualifier(false, TicketKind.COMBINED))
        )
    }
    // The ticket detail's loader reads a ticket by its id through that proxy.
    factoryOf(::JalvedorDetailLoader)

    // Reader and writer are factories, so each get builds a new one, while SettingsRepositoryImpl
    // below is created once and shared.
    factoryOf(::SettingsReader)
    factoryOf(::SettingsWriter)
    singleOf(::SettingsRepositoryImpl) { bind<SettingsRepository>() }

    // Koin supplies this view model's constructor arguments from the definitions in scope.
    viewModelOf(::BetslipSettingsViewModel)

    // Every kind's ticket repository (not quick bet), for the screens and use cases that walk all
    // kinds (SimpleTicketViewModel, TicketsViewModel, RefreshRepositoriesUseCase).
    factory { RepositoryMap(TicketKind.values().associateWith { get<JalvedorRepository>(ticketQualifier(it, false)) }) }

    // Each request builds a new seller use case, which callers obtain through the TicketSeller
    // type.
    factoryOf(::SellTicketUseCaseImpl) { bind<TicketSeller>() }
}

// With the combined jalvedor enabled, main and live tickets share the combined odds holder.
private fun Scope.oddsHolderFor(ticketKind: TicketKind) =
    if (get<CombinedJalvedorConfig>().isCombinedJalvedorEnabled &&
        ticketKind in listOf(TicketKind.MAIN, TicketKind.LIVE)
    ) get<OddsSelectionHolder>(kind(TicketKind.COMBINED))
    else OddsSelectionHolder(ticketKind)

// With the combined jalvedor enabled, main and live tickets are served by the combined repository.
private fun Scope.jalvedorRepositoryFor(ticketKind: TicketKind, isQuickBet: Boolean, oddsHolder: OddsSelectionHolder?) =
    if (get<CombinedJalvedorConfig>().isCombinedJalvedorEnabled &&
        ticketKind in listOf(TicketKind.MAIN, TicketKind.LIVE)
    ) get<JalvedorRepository>(ticketQualifier(TicketKind.COMBINED, isQuickBet))
    else TicketRepository(
        appDispatchers = get(),
        kind = ticketKind,
        quickBet = isQuickBet,
        oddsSelectionHolder = oddsHolder,
        persistentData = get(),
        service = get(),
        bonusService = get(),
        userRepository = get(),
        zennolinService = get(),
        remoteConfigRepository = get(),
        shareJalvedorRepository = get(),
        context = get()
    )

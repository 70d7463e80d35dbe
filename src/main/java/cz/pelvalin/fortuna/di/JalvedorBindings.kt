/*
 * Wires the Koin definitions for the combined jalvedor screen. Several use cases take the COMBINED
 * ticket repository through ticketQualifier(TicketKind.COMBINED, false), and many factories
 * re-expose one resolved object under a narrower interface by casting it at lookup. The user state
 * is shared as one eagerly started StateFlow. JalvedorViewModel collects all of these by type,
 * plus two qualified lookups.
 */
package cz.pelvalin.fortuna.di

import app.content.UserFlowAccessor
import app.urlresult.JalvedorMessages
import com.google.gson.Gson
import cz.pelvalin.fortuna.usecases.ShareToEvlaFenUseCaseImpl
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import fortuna.feature.jalvedor.domain.CombinedJalvedorMessagesUseCase
import fortuna.feature.jalvedor.domain.CombinedJalvedorMiniScoreboardInteractor
import fortuna.feature.jalvedor.domain.OtpGetUrlUseCase
import fortuna.feature.jalvedor.presentation.JalvedorResultMapper
import fortuna.feature.jalvedor.presentation.JalvedorStateMapper
import fortuna.feature.jalvedor.presentation.JalvedorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import melnotro.auth.UserState
import melnotro.betslipcore.AddLocalMessageUseCase
import melnotro.betslipcore.CombinedJalvedorAnalyticsController
import melnotro.betslipcore.ShareToEvlaFenUseCase
import melnotro.cache.JalvedorCache
import melnotro.dialog.DialogHandler
import melnotro.jalvedor.BonusUseCases
import melnotro.jalvedor.BrandGroupNameProvider
import melnotro.jalvedor.CombinedJalvedorBonusInteractor
import melnotro.jalvedor.CombinedJalvedorFixedGroupBackendNameUseCase
import melnotro.jalvedor.CombinedJalvedorSettingsInteractor
import melnotro.jalvedor.JalvedorAnalytics
import melnotro.jalvedor.JalvedorNavigationController
import melnotro.jalvedor.JalvedorNavigator
import melnotro.jalvedor.JalvedorSettingsUseCases
import melnotro.jalvedor.RetailModeUseCase
import melnotro.jalvedor.SettingsRepositoryImpl
import melnotro.json.GsonJsonParser
import melnotro.json.JsonParser
import melnotro.json.JsonSerializer
import melnotro.live.LiveNavigation
import melnotro.login.LoginNavigator
import melnotro.navigation.MatchNavigator
import melnotro.settings.SettingsSource
import melnotro.user.ObserveUserUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/** Qualifier of the app-wide StateFlow of the user state (NotLoggedIn while signed out). */
val userStateQualifier = named("userState")

/**
 * The combined jalvedor (bet slip) screen: JalvedorViewModel and what it takes. The jalvedor works
 * on the COMBINED ticket's repository. Several interfaces are implemented by classes bound
 * elsewhere under another type (ModuleNavigation as JalvedorNavigator, Analytics as
 * JalvedorAnalytics, JalvedorMessagesStore as JalvedorMessages, CombinedJalvedorRepository as
 * JalvedorRepository), so they are looked up by that type here.
 */
val jalvedorModule = module {
    // This is a single, so lookups of CombinedJalvedorInteractor and of RetailModeUseCase get the
    // same instance.
    single { CombinedJalvedorInteractor(get(ticketQualifier(TicketKind.COMBINED, false))) } bind RetailModeUseCase::class
    factory { CombinedJalvedorMiniScoreboardInteractor(get(ticketQualifier(TicketKind.COMBINED, false)), get(), get(), get()) }
    factory { CombinedJalvedorMessagesUseCase(get(ticketQualifier(TicketKind.COMBINED, false)), get()) }
    factory { OtpGetUrlUseCase(get(), get(ticketQualifier(TicketKind.COMBINED, false))) }
    // A new BonusUseCases is built for each lookup, including when it is asked for as
    // CombinedJalvedorBonusInteractor.
    factory { BonusUseCases(get(ticketQualifier(TicketKind.COMBINED, false))) } bind CombinedJalvedorBonusInteractor::class
    factory {
        JalvedorSettingsUseCases(get(ticketQualifier(TicketKind.COMBINED, false)))
    } bind CombinedJalvedorSettingsInteractor::class
    // loadBrand is called on every Brand lookup, and nothing here keeps the result.
    factory<fortuna.core.brand.model.Brand> { get<app.logging.BrandProvider>().loadBrand() }
    factory { JalvedorStateMapper(get(), get(), get(), get(), get()) }
    factory { JalvedorResultMapper(get(), get(), get(), get()) }
    // One GsonJsonParser answers both JsonParser and JsonSerializer lookups.
    single { GsonJsonParser(Gson()) } binds arrayOf(JsonParser::class, JsonSerializer::class)
    single<ShareToEvlaFenUseCase> { ShareToEvlaFenUseCaseImpl(get()) }
    // The UserFlowAccessor instance itself serves as ObserveUserUseCase; this typed factory
    // compiles only because UserFlowAccessor is a subtype of it.
    factory<ObserveUserUseCase> { get<UserFlowAccessor>() }
    // The flow starts eagerly, in its own CoroutineScope on Dispatchers.Default, when this single
    // is first created, and collection runs from then on. Readers see NotLoggedIn until the first
    // emission, and a null user also maps to NotLoggedIn. SupervisorJob keeps a failing child from
    // cancelling that scope.
    single<StateFlow<UserState>>(userStateQualifier) {
        get<ObserveUserUseCase>().observe()
            .map { it ?: UserState.NotLoggedIn.INSTANCE }
            .stateIn(CoroutineScope(SupervisorJob() + Dispatchers.Default), SharingStarted.Eagerly, UserState.NotLoggedIn.INSTANCE)
    }
    // The cast runs on each lookup and throws ClassCastException if the COMBINED repository is not
    // a JalvedorCache.
    factory<JalvedorCache> { get<JalvedorRepository>(ticketQualifier(TicketKind.COMBINED, false)) as JalvedorCache }
    factory<SettingsSource> { get<SettingsRepositoryImpl>() }
    factory<CombinedJalvedorFixedGroupBackendNameUseCase> { get<BrandGroupNameProvider>() }
    factory<AddLocalMessageUseCase> { get<JalvedorMessages>() as AddLocalMessageUseCase }
    factory<CombinedJalvedorAnalyticsController> { get<JalvedorAnalytics>() as CombinedJalvedorAnalyticsController }
    // These five factories each resolve JalvedorNavigator again and cast it. That one object must
    // therefore implement LoginNavigator, MatchNavigator, LiveNavigation,
    // JalvedorNavigationController and DialogHandler, or the matching lookup throws
    // ClassCastException.
    factory<LoginNavigator> { get<JalvedorNavigator>() as LoginNavigator }
    factory<MatchNavigator> { get<JalvedorNavigator>() as MatchNavigator }
    factory<LiveNavigation> { get<JalvedorNavigator>() as LiveNavigation }
    factory<JalvedorNavigationController> { get<JalvedorNavigator>() as JalvedorNavigationController }
    factory<DialogHandler> { get<JalvedorNavigator>() as DialogHandler }
    viewModel {
        // The arguments are positional, 50 in all: the 29th is the COMBINED ticket repository and
        // the 48th is the user state flow. Inserting or removing a get() shifts every later
        // argument, and each unqualified one is resolved by its parameter's type.
        JalvedorViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(),
            get(ticketQualifier(TicketKind.COMBINED, false)),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(),
            get(userStateQualifier),
            get(), get(),
        )
    }
}

/*
 * Registers a Koin module of app-wide helpers: Android system services, account strings, service
 * availability flags, dispatchers, lifecycle, date and text formatting, bitmap and analytics
 * bindings. Entries declared with single are built on first request and then shared. Factory
 * entries run their block on every request. Entries resolve one another through get(), so
 * ServiceAvailability feeds the gms and hms flags and MobileServicesHelper. The named Boolean
 * flags read by FeatureToggle and BarcodeValidator must be registered in some loaded module, or
 * Koin fails when those two are resolved.
 */
@file:JvmName("UtilsModuleKt")

package cz.pelvalin.fortuna.di

import android.accounts.AccountManager
import android.app.DownloadManager
import android.content.Context
import android.location.LocationManager
import cz.pelvalin.fortuna.application.FortunaLifecycleOwner
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.homepage.Base64DecoderImpl
import cz.pelvalin.fortuna.model.homepage.TodayIconGeneratorImpl
import cz.pelvalin.fortuna.model.statistics.UfcHtmlGenerator
import cz.pelvalin.fortuna.utils.AppUtils
import cz.pelvalin.fortuna.utils.FeatureToggle
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.stakeSplit.StakeSplitUtils
import fortuna.feature.home.model.HomeSupportingOddsHelper
import melnotro.app.AppDispatchers
import melnotro.app.AppDispatchersImpl
import melnotro.app.AppLifecycleObserverUseCase
import melnotro.app.ServiceAvailability
import melnotro.mobileservices.MobileServicesHelper
import melnotro.usecase.IsShopLocatorEnabledUseCase
import melnotro.crosssell.CrosssellAnalytics
import melnotro.betsliphistory.JalvedorHistoryDetailAnalytics
import melnotro.jalvedor.JalvedorAnalytics
import melnotro.bitmap.BitmapDecoder
import melnotro.bitmap.BitmapGenerator
import melnotro.bitmap.ResourceIdResolver
import melnotro.kyc.KycAnalytics
import melnotro.legs.LegAnalytics
import melnotro.dateformat.DateFormatter
import melnotro.display.SupportDisplayable
import melnotro.analytics2.EventListener
import melnotro.events.EventListenerImpl
import melnotro.lifecycle.AppLifecycleObserverUseCaseImpl
import melnotro.odds.MarketSupportProcessor
import melnotro.home.HomeAnalytics
import melnotro.resource.lookup.ResourceRepository
import melnotro.betsliphistory.JalvedorHistoryAnalytics
import melnotro.session.SessionTimer
import melnotro.startup.StartupTask
import fortuna.support.BarcodeValidator
import fortuna.support.BrandTimeZoneProvider
import fortuna.support.CurrentDateTimeProvider
import melnotro.support.DefaultResourceRepository
import melnotro.support.DefaultSupportFormatter
import fortuna.support.HighlightText
import melnotro.support.HomeSupportingOddsHelperImpl
import fortuna.support.LocalizedDateFormatter
import melnotro.support.PackageInfoProvider
import melnotro.support.ServiceAvailabilityImpl
import melnotro.support.SupportDisplayableImpl
import fortuna.support.SupportingOddsFilter
import fortuna.support.ThemedContextProvider
import melnotro.evlafen.EvlaFenAnalytics
import melnotro.screen.ScreenAnalytics
import melnotro.prematch.PrematchDetailAnalytics
import org.joda.time.DateTime
import melnotro.crypto.CryptoHelper
import melnotro.idling.CommonIdlingResource
import melnotro.util.DialogHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import androidx.biometric.BiometricManager
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds

val utilsModule: Module = org.koin.dsl.module {
        single { androidContext().packageManager }
        // The inner get() resolves the Context that androidContext registered, so the account
        // manager is bound to the application context.
        single { AccountManager.get(get()) }
        // LoginViewModel asks whether biometric login can be offered on this device.
        single { BiometricManager.from(get<Context>()) }
        single { androidContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager }
        single { androidContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }
        // Both account entries are plain Strings, so the named qualifier is the only way callers
        // can pick one of them.
        single(named("accountType")) { get<Context>().getString(R.string.shared_account_type) }
        single(named("accountName")) { get<Context>().getString(R.string.shared_account_name) }
        single { PackageInfoProvider(get()) }
        single<AppDispatchers> { AppDispatchersImpl() }
        // The binds clause makes this one shared SupportingOddsFilter also answer requests for
        // MarketSupportProcessor.
        single { SupportingOddsFilter() } binds arrayOf(MarketSupportProcessor::class)
        single { HomeSupportingOddsHelperImpl() } bind HomeSupportingOddsHelper::class
        single {
            // All four arguments are resolved by type from this graph, in the constructor's
            // parameter order.
            FortunaLifecycleOwner(get(), get(), get(), get())
        }
        single { AppLifecycleObserverUseCaseImpl() } bind AppLifecycleObserverUseCase::class
        single { ThemedContextProvider(get(), get()) }
        single<ServiceAvailability> { ServiceAvailabilityImpl(get()) }
        // Being single, this flag is read once from ServiceAvailability and the same Boolean is
        // returned afterwards.
        single(named("gms")) { get<ServiceAvailability>().isGmsAvailable }
        single(named("hms")) { get<ServiceAvailability>().isHmsAvailable }
        // The contact page offers the branch map only where maps and location services are there.
        single<MobileServicesHelper> {
            // The get() call sits inside the lambda, so it runs each time the helper is invoked.
            // For example, a device with only HMS still yields true.
            MobileServicesHelper { get<ServiceAvailability>().let { it.isGmsAvailable || it.isHmsAvailable } }
        }
        // factoryOf resolves the constructor parameters by type and builds a new use case for
        // every injection.
        factoryOf(::IsShopLocatorEnabledUseCase)
        single { FeatureToggle(get<Boolean>(named("feature_cb_fasttrack"))) }
        single { AppUtils() }
        // Each injection gets a fresh DateTime holding the moment it was created. A single here
        // would freeze the time at first use.
        factory { DateTime() }
        single { StakeSplitUtils() }
        single { CryptoHelper() }
        // ClientService counts its login and logout work here, so UI tests can wait for the app to be idle.
        single { CommonIdlingResource() }
        single { BarcodeValidator(get<Boolean>(named("feature_ssbt_scanner"))) }
        factory { UfcHtmlGenerator() }
        // LoginActivity's one-time dialogs (the biometrics offer).
        factoryOf(::DialogHelper)

        // Requests for CurrentDateTimeProvider receive a new BrandTimeZoneProvider each time.
        factoryOf(::BrandTimeZoneProvider) bind CurrentDateTimeProvider::class
        factoryOf(::LocalizedDateFormatter) bind DateFormatter::class

        factory<SupportDisplayable> { SupportDisplayableImpl() }

        factory<ResourceRepository> {
            // DefaultResourceRepository is referenced without construction, so every request
            // returns that same object even though this is a factory.
            DefaultResourceRepository
        }
        factory {
            // Analytics is likewise a single object, so it serves every interface listed below.
            Analytics
        } binds arrayOf(
            CrosssellAnalytics::class,
            EvlaFenAnalytics::class,
            PrematchDetailAnalytics::class,
            HomeAnalytics::class,
            ScreenAnalytics::class,
            KycAnalytics::class,
            melnotro.callbacks.ItemCallback::class,
            JalvedorAnalytics::class,
            JalvedorHistoryDetailAnalytics::class,
            JalvedorHistoryAnalytics::class,
            LegAnalytics::class,
            melnotro.prematchui.ErrorView::class,
        )
        factoryOf(::TodayIconGeneratorImpl) bind BitmapGenerator::class
        factoryOf(::Base64DecoderImpl) bind BitmapDecoder::class
        factory {
            // Requests for ResourceIdResolver receive the DefaultSupportFormatter object.
            DefaultSupportFormatter
        } bind ResourceIdResolver::class
        factory {
            HighlightText
        }
        // The bind lets SessionTimer be resolved as a StartupTask, with a new instance per
        // request.
        factoryOf(::SessionTimer) bind StartupTask::class
        factoryOf(::EventListenerImpl) bind EventListener::class
    }

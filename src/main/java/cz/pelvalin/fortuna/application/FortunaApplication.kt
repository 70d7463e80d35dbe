package cz.pelvalin.fortuna.application

import android.app.Application
import melnotro.api.holder.CacheRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import fortuna.support.PushNotificationHelper
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import cz.pelvalin.fortuna.di.analyticsModule
import cz.pelvalin.fortuna.di.persistenceModule
import cz.pelvalin.fortuna.di.providerModule
import cz.pelvalin.mobile.stomp.di.websocketModule
import melnotro.startup.startupModule
import melnotro.update.storeUpdateModule
import fortuna.core.numberFormat.di.numberFormatModule
import fortuna.core.persistence.database.room.di.roomModule
import fortuna.core.stakeSplit.di.coreStakeSplitModule
import fortuna.core.user.profile.di.userProfileModule
import fortuna.feature.forum.di.forumModule
import fortuna.feature.jalvedorHistory.di.jalvedorHistoryCommonModule
import fortuna.feature.notificationHub.di.notificationHubModule
import fortuna.feature.ticketArena.di.evlaFenModule
import fortuna.core.currency.di.currencyModule
import fortuna.core.toolbar.di.Toolbar
import fortuna.core.datetime.di.dateTimeModule
import fortuna.core.settings.di.coreSettingsModule
import fortuna.core.di.composeModule
import fortuna.core.inAppNotification.di.inAppNotificationModule
import fortuna.core.offer.di.offerServicesModule
import fortuna.feature.home.di.homeModule
import fortuna.feature.live.di.liveModule
import fortuna.feature.premadeAko.di.preMadeAkoModule
import fortuna.feature.mostBetMatches.di.mostBetMatchesModule
import fortuna.feature.jalvedorHistory.di.jalvedorHistoryOverviewModule
import fortuna.feature.jalvedorHistory.di.jalvedorHistoryDetailModule
import cz.pelvalin.fortuna.di.jalvedorModule
import cz.pelvalin.fortuna.utils.navigation.navigationModule
import cz.pelvalin.fortuna.di.configModule
import cz.pelvalin.fortuna.di.utilsModule
import cz.pelvalin.fortuna.di.remoteModule
import cz.pelvalin.fortuna.di.repositoryModule
import cz.pelvalin.fortuna.di.ticketModule
import cz.pelvalin.fortuna.di.uiModule
import cz.pelvalin.fortuna.di.useCaseModule
import cz.pelvalin.fortuna.di.viewModelModule
import fortuna.feature.prematch.di.prematchModule
import fortuna.feature.menu.di.getMenuModule

/**
 * The process entry named by the manifest: starts Koin with the project's own modules before any
 * activity (LauncherActivity first) asks it for a dependency.
 */
class FortunaApplication : Application() {

    companion object {
        /**
         * The project's own Koin modules (cz/pelvalin/fortuna/di, navigationModule, websocketModule,
         * the core and feature modules); each joins this list once its file is in the build.
         */
        val appModules: List<Module> = listOf(
            startupModule, websocketModule, storeUpdateModule, numberFormatModule, roomModule,
            coreStakeSplitModule, userProfileModule, forumModule, jalvedorHistoryCommonModule,
            persistenceModule, notificationHubModule, evlaFenModule, currencyModule, Toolbar,
            dateTimeModule, coreSettingsModule, composeModule, inAppNotificationModule, analyticsModule,
            providerModule, offerServicesModule, homeModule, liveModule, preMadeAkoModule, mostBetMatchesModule,
            jalvedorHistoryOverviewModule, jalvedorHistoryDetailModule, jalvedorModule, navigationModule,
            configModule, utilsModule, remoteModule, repositoryModule, ticketModule, uiModule, useCaseModule,
            viewModelModule, prematchModule, getMenuModule(),
        )
    }

    override fun onCreate() {
        super.onCreate()
        // A process starts Koin once; a test host that builds a new Application in the same JVM
        // replaces the previous one.
        if (GlobalContext.getOrNull() != null) stopKoin()
        // The remote clients cached by the remote module belong to the Koin (and endpoint) they were
        // built for.
        CacheRegistry.clearCache()
        startKoin {
            androidContext(this@FortunaApplication)
            modules(appModules)
        }
        // The app's process lifecycle (FortunaLifecycleOwner): at its start the bundled and stored words load, before the
        // first screen; it tells the app when it comes to the foreground.
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(GlobalContext.get().get<FortunaLifecycleOwner>())
        // The channels the push notifications are posted on.
        PushNotificationHelper.Companion().createAllChannels(this)
        // The app's log files (files/logs), which Send log zips; the newest 15 kept, as LogZipTask keeps them.
        melnotro.logging.LogFiles.instance.configure(this, 15)
    }
}

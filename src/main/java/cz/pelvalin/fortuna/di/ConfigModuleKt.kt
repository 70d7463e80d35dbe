/*
 * Registers, in a Koin module that builds nothing until first requested, the app configuration,
 * the startup initializers, the Firebase remote-config client and its repository, and feature
 * flags derived from that repository. The RemoteConfigRepository binding picks its implementation
 * from the HeaderContent subtitle, and a named StartupTask calls its init(). Each feature flag
 * reads the repository's current data.value. Single flags keep the first value they read, while
 * factory flags read it again on every injection, so a single flag resolved before init() has run
 * keeps whatever data held at that moment.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import cz.pelvalin.fortuna.bootstrap.ClientInitializer
import cz.pelvalin.fortuna.bootstrap.SportsInitializer
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import fortuna.core.config.data.ChatConfiguration
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.RemoteConfigRepository
import melnotro.content.HeaderContent
import melnotro.platform.ChatConfigProvider
import melnotro.startup.StartupTask
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.home.FirebaseOverwriteStore
import app.home.FirebaseRemoteConfigRepository
import app.home.OverwritableFirebaseRemoteConfigRepository
import java.util.concurrent.TimeUnit
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Module for app configuration.
 */
val configModule = module(createdAtStart = false) {
    // checkNotNull throws IllegalStateException on first resolution if ConfigurationManager
    // returns null, so ConfigurationManager must hold a configuration before anything injects
    // Configuration. After that first resolution the instance is cached.
    single<Configuration> { checkNotNull(ConfigurationManager.getConfiguration()) }
    factory {
        SportsInitializer(
            get(),
            get(),
            get(),
            get()
        )
    }
    factory {
        ClientInitializer(
            get(),
            get()
        )
    }
    single {
        FirebaseRemoteConfig.getInstance()
    }
    single {
        // Firebase serves fetches made closer together than this minimum from its cache. Three
        // hours gives 10800 seconds.
        FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(3))
            .build()
    }
    single<RemoteConfigRepository> {
        // The "openshift" environment additionally gets the local overwrite store
        if (get<HeaderContent>().subtitle == "openshift") {
            // Both branches resolve their constructor arguments by type from the Koin graph.
            // HeaderContent must be resolvable there, otherwise building the repository fails.
            OverwritableFirebaseRemoteConfigRepository(
                get(),
                get(),
                get(),
            )
        } else {
            FirebaseRemoteConfigRepository(
                get(),
                get(),
            )
        }
    }
    single {
        // Needs a Context bound in the Koin graph.
        FirebaseOverwriteStore(get<Context>())
    }
    // The remote config is fetched once the launcher is up (a start-up task), so its flags reach the app.
    factory<StartupTask>(named("remoteConfigFetch")) {
        object : StartupTask {
            /**
             * Because this is a factory, each resolution creates a new task object, but every task
             * calls init() on the same single repository, once per start() call.
             */
            override fun start() = get<RemoteConfigRepository>().init()
        }
    }

    // The chat configuration of this platform is the app configuration's "chat" entry, read when
    // the chat starts.
    single<ChatConfigProvider> {
        object : ChatConfigProvider {
            /**
             * Reads chat from the cached Configuration on each call, so a null result means the
             * configuration has no chat entry.
             */
            override fun getChatConfiguration(): ChatConfiguration? = get<Configuration>().chat
        }
    }

    //<editor-fold desc="FEATURES">
    single { FirebaseRemoteConfigRepository(get(), get()) }

    // Evaluated once, on first injection, and cached for the lifetime of the Koin container. Later
    // remote-config updates do not change this Boolean.
    single(named("feature_jalvedor_history_list")) {
        get<RemoteConfigRepository>().data.value.isBHOverviewEnabled
    }

    single(named("feature_following_followers")) {
        get<RemoteConfigRepository>().data.value.isEvlaFenFollowersFollowingEnabled
    }

    single(named("feature_cb_history_full")) {
        get<RemoteConfigRepository>().data.value.isBHDetailEnabled
    }

    single(named("feature_cb_new_ticket")) {
        get<RemoteConfigRepository>().data.value.isCombinedJalvedorEnabled
    }

    single(named("feature_cb_fasttrack")) {
        get<RemoteConfigRepository>().data.value.isCBFasttrackEnabled
    }

    // Factory flags re-read data.value on every injection, so code that resolves them after a
    // fetch sees the updated value.
    factory(named("feature_theme_switch")) {
        get<RemoteConfigRepository>().data.value.isThemeSwitchEnabled
    }

    factory(named("feature_live_homepage")) {
        get<RemoteConfigRepository>().data.value.isLiveHomepageEnabled
    }

    factory(named("feature_careers")) {
        get<RemoteConfigRepository>().data.value.isCareersEnabled
    }

    factory(named("feature_rating_dialog")) {
        get<RemoteConfigRepository>().data.value.isRatingDialogEnabled
    }

    factory(named("feature_jalvedor_cancellation")) {
        get<RemoteConfigRepository>().data.value.isJalvedorCancellationEnabled
    }

    factory(named("feature_ssbt_scanner")) {
        get<RemoteConfigRepository>().data.value.isSsbtScannerDrawerItemEnabled
    }

    factory(named("feature_betbuilder")) {
        get<RemoteConfigRepository>().data.value.isBetBuilderEnabled

    }

    factory(named("feature_stake_split")) {
        get<RemoteConfigRepository>().data.value.isStakeSplitEnabled

    }

    factory {
        // This definition has no qualifier, so consumers obtain it by the type of
        // dualCurrencyConfig alone.
        get<RemoteConfigRepository>().data.value.dualCurrencyConfig
    }

    factory(named("feature_dual_currency_second_phase")) {
        get<RemoteConfigRepository>().data.value.isDualCurrencySecondPhaseEnabled
    }

    factory(named("feature_kyc_registration")) {
        get<RemoteConfigRepository>().data.value.isKycRegistrationEnabled
    }

    // Like the earlier single flags, this value is fixed at first resolution.
    single(named("feature_early_cash_out")) {
        get<RemoteConfigRepository>().data.value.isEarlyCashOutEnabled
    }

    single(named("feature_vegas_bottom_navigation_item")) {
        get<RemoteConfigRepository>().data.value.isVegasBottomNavItemEnabled
    }

    single(named("feature_vegas_bottom_nav_item_opened_as_webpage")) {
        get<RemoteConfigRepository>().data.value.isVegasBottomNavItemOpenedAsWebpage
    }
    //</editor-fold>
}

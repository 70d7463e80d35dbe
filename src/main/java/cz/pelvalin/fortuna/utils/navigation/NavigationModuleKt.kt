package cz.pelvalin.fortuna.utils.navigation

import melnotro.modules.AccountNavigator
import app.banner.ActionClickListener
import melnotro.jalvedor.JalvedorNavigator
import melnotro.jalvedor4.JalvedorHistoryNavigator
import melnotro.scoreboard.callbacks.JalvedorEventHandler
import melnotro.callbacks.ResultCallback
import melnotro.chat.ChatListener
import melnotro.tickets.TicketNavigator
import melnotro.home.LiveNavigator
import melnotro.home.HomeNavigator
import melnotro.modules.SportsNavigator
import melnotro.navigation.NavigationController
import melnotro.modules.MarathonNavigator
import melnotro.notifications.NotificationCallback
import melnotro.prematchui.JalvedorActions
import melnotro.scoreboard.callbacks.LoadCallback
import melnotro.scoreboard.callbacks.Refreshable
import melnotro.scoreboard.callbacks.StateChecker
import app.session.AnalyticsTracker
import melnotro.modules.ArenaNavigator
import melnotro.vegas.VegasNavigator
import app.ticket.contract.TicketMessageCallback
import melnotro.flags.NavigationFlags
import melnotro.vegas.VegasConfigurationLoader
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

@Suppress("LongParameterList")
val navigationModule = module {
    // Each injection of NavigationDelegate gets a new instance.
    factory { NavigationDelegate() }
    single { VegasConfigurationLoader() }
    single { NavigationFlags() }
    // One ModuleNavigation instance is returned for every interface listed below, so any state it
    // holds is shared by all of them.
    single {
        // Only the third argument needs the named qualifier; the other three are resolved by type
        // alone.
        ModuleNavigation(
            get(),
            get(),
            get(named("feature_cb_history_full")),
            get(),
        )
    } binds arrayOf(
        LoadCallback::class,
        StateChecker::class,
        ArenaNavigator::class,
        AnalyticsTracker::class,
        VegasNavigator::class,
        ActionClickListener::class,
        TicketNavigator::class,
        AccountNavigator::class,
        JalvedorActions::class,
        JalvedorEventHandler::class,
        ActionClickListener::class,
        NavigationController::class,
        LiveNavigator::class,
        ChatListener::class,
        SportsNavigator::class,
        HomeNavigator::class,
        JalvedorNavigator::class,
        JalvedorHistoryNavigator::class,
        NotificationCallback::class,
        MarathonNavigator::class,
        ResultCallback::class,
        Refreshable::class,
        TicketMessageCallback::class,
        melnotro.navigation.Navigation::class,
        melnotro.home.NavigationController::class,
    )
}

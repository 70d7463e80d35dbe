package cz.pelvalin.fortuna.utils.navigation

import melnotro.account.SessionListenerImpl
import app.banner.ActionClickListener
import melnotro.jalvedor.JalvedorNavigator
import melnotro.jalvedor4.JalvedorHistoryNavigator
import melnotro.scoreboard.callbacks.JalvedorEventHandler
import melnotro.callbacks.ResultCallback
import melnotro.chat.ChatListener
import melnotro.handlers.JalvedorActionsImpl
import melnotro.handlers.ConnectionListenerImpl
import melnotro.handlers.DeepLinkHandler
import melnotro.handlers.LifecycleObserver
import melnotro.navigation.NavigationController
import melnotro.notifications.NotificationCallback
import melnotro.prematchui.JalvedorActions
import melnotro.scoreboard.callbacks.LoadCallback
import melnotro.scoreboard.callbacks.Refreshable
import melnotro.scoreboard.callbacks.StateChecker
import app.session.AnalyticsTracker
import melnotro.sharing.JalvedorShareHandler
import melnotro.sharing.TicketShareHandler
import app.ticket.contract.TicketMessageCallback
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

@Suppress("LongParameterList")
val navigationModule = module {
    // Each injection of NavigationDelegate gets a new instance.
    factory { NavigationDelegate() }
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
        JalvedorShareHandler::class,
        AnalyticsTracker::class,
        TicketShareHandler::class,
        ActionClickListener::class,
        JalvedorActionsImpl::class,
        SessionListenerImpl::class,
        JalvedorActions::class,
        JalvedorEventHandler::class,
        ActionClickListener::class,
        NavigationController::class,
        ConnectionListenerImpl::class,
        ChatListener::class,
        LifecycleObserver::class,
        DeepLinkHandler::class,
        JalvedorNavigator::class,
        JalvedorHistoryNavigator::class,
        NotificationCallback::class,
        ResultCallback::class,
        Refreshable::class,
        TicketMessageCallback::class
    )
}

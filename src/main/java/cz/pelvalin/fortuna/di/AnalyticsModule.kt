package cz.pelvalin.fortuna.di

import com.google.firebase.analytics.FirebaseAnalytics
import cz.pelvalin.fortuna.utils.analytics.Analytics
import app.session.AnalyticsTracker
import org.koin.dsl.bind
import org.koin.dsl.module

val analyticsModule = module {
    single { FirebaseAnalytics.getInstance(get()) }
    // The same Analytics value is also resolvable as AnalyticsTracker.
    single { Analytics }.bind<AnalyticsTracker>()
}

package cz.pelvalin.fortuna.di

import com.google.firebase.analytics.FirebaseAnalytics
import melnotro.bloomreach.BloomreachTracker
import org.koin.dsl.module

val analyticsModule = module {
    single { FirebaseAnalytics.getInstance(get()) }
    // Analytics itself (also as LegAnalytics) is bound once, in utilsModule.
    // TicketRepository reports ticket events through the one tracker.
    single { BloomreachTracker() }
}

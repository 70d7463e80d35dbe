/*
 * Wires the app's UI provider implementations into a Koin module so that screens can ask for an
 * interface and get a concrete class. Every entry is a factory, so each lookup builds a new
 * instance and no state is shared between callers. Constructor arguments are resolved from the
 * same container, so their own definitions must be loaded alongside this module.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.fragments.live.CompetitionDetailTabProviderImpl
import cz.pelvalin.fortuna.fragments.live.InspirationsWidgetProviderImpl
import cz.pelvalin.fortuna.fragments.live.LiveDetailForumProviderImpl
import cz.pelvalin.fortuna.fragments.live.TopLiveEventsWidgetProviderImpl
import cz.pelvalin.fortuna.fragments.prematch.DetailFragmentProviderImpl
import cz.pelvalin.fortuna.fragments.prematch.TopPrematchEventsWidgetProviderImpl
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewCarouselProviderImpl
import fortuna.core.chat.ui.ChatBannerProvider
import fortuna.core.chat.ui.ChatBannerProviderImpl
import app.io.KeyboardController
import melnotro.vegas.crosssell.CrossSellProvider
import melnotro.datepicker.DatePickerLauncher
import melnotro.provider.DetailFragmentProvider
import melnotro.forum.LiveDetailForumProvider
import melnotro.launcher.DatePickerLauncherImpl
import melnotro.live.LiveDetailController
import melnotro.prematchui.PrematchComposeHost
import melnotro.widget.InspirationsWidgetProvider
import melnotro.widget.LiveOverviewCarouselProvider
import melnotro.widget.TopLiveEventsWidgetProvider
import melnotro.widget.TopPrematchEventsWidgetProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * A factory is used rather than a single, so two injections of the same type never receive the
 * same object.
 */
val uiModule: Module = module {
    // factoryOf finds each constructor parameter by calling get(), and bind makes a lookup by the
    // interface type resolve to this definition.
    factoryOf(::TopLiveEventsWidgetProviderImpl) bind TopLiveEventsWidgetProvider::class
    factoryOf(::TopPrematchEventsWidgetProviderImpl) bind TopPrematchEventsWidgetProvider::class
    factoryOf(::InspirationsWidgetProviderImpl) bind InspirationsWidgetProvider::class
    factoryOf(::ChatBannerProviderImpl) bind ChatBannerProvider::class
    // The same implementation is registered under two separate primary types.
    factoryOf<CrossSellProvider>(::LiveOverviewCarouselProviderImpl)
    // This is its own definition, so a lookup by CrossSellProvider and a lookup by
    // LiveOverviewCarouselProvider each build a separate instance.
    factoryOf<LiveOverviewCarouselProvider>(::LiveOverviewCarouselProviderImpl)
    factoryOf(::DetailFragmentProviderImpl) bind DetailFragmentProvider::class
    factoryOf(::LiveDetailForumProviderImpl) bind LiveDetailForumProvider::class
    factoryOf(::CompetitionDetailTabProviderImpl) bind PrematchComposeHost::class
    factoryOf(::DatePickerLauncherImpl) bind DatePickerLauncher::class
    // The forum and live detail screens move their inputs above the keyboard through it.
    factory { KeyboardControllerFactory()(this, it) as KeyboardController }
    // The live detail fragment's refreshes, handed on to the screen it draws.
    factoryOf(::LiveDetailController)
}

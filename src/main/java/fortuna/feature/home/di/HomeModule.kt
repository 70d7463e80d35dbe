package fortuna.feature.home.di

import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.home.data.HomeConfigurationRepositoryImpl
import fortuna.feature.home.data.LiveEventRepository
import fortuna.feature.home.data.LiveEventRepositoryImpl
import fortuna.feature.home.domain.RequestTopEventsCarouselItemsUseCase
import fortuna.feature.home.presentation.CompetitionViewModel
import fortuna.feature.home.presentation.HeroBannerStateMapper
import fortuna.feature.home.presentation.HeroBannerViewModel
import fortuna.feature.home.presentation.HomeViewModel
import fortuna.feature.home.presentation.MarathonDetailViewModel
import fortuna.feature.home.presentation.MarathonFormatter
import fortuna.feature.home.presentation.MarathonListViewModel
import fortuna.feature.home.presentation.QuickNavigationViewModel
import fortuna.feature.home.presentation.TopEventListViewModel
import melnotro.home.DefaultHomeSettings
import melnotro.home.HomeBannerProvider
import melnotro.home.HomeCompetitionsMapper
import melnotro.home.HomeCompetitionsSource
import melnotro.home.HomeConfigurationRepository
import melnotro.home.HomeDataLoader
import melnotro.home.HomeLiveEventsFeed
import melnotro.home.HomeLiveEventsSource
import melnotro.home.HomeLiveEventsStore
import melnotro.home.HomeMarketingProvider
import melnotro.home.HomeSectionsBuilder
import melnotro.home.HomeSectionsLoader
import melnotro.home.HomeSectionsProvider
import melnotro.home.HomeSectionsRegistry
import melnotro.home.HomeSettings
import melnotro.home.HomeTopEventsSource
import melnotro.home.HomeWidgetSource
import melnotro.home.MarathonSource
import melnotro.home.QuickNavigationSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val homeModule = module {
    singleOf(::HomeSectionsRegistry)
    // bind lets get<HomeConfigurationRepository>() resolve to this implementation, with a new
    // instance per request.
    factoryOf(::HomeConfigurationRepositoryImpl).bind<HomeConfigurationRepository>()
    factoryOf(::DefaultHomeSettings).bind<HomeSettings>()
    // single gives every consumer one shared instance and its state. factoryOf would give each
    // caller its own.
    singleOf(::LiveEventRepositoryImpl).bind<LiveEventRepository>()
    factoryOf(::HomeDataLoader)
    factoryOf(::HomeSectionsProvider)
    factoryOf(::QuickNavigationSource)
    factoryOf(::HomeMarketingProvider)
    factoryOf(::HomeBannerProvider)
    singleOf(::RequestTopEventsCarouselItemsUseCase)
    factoryOf(::HomeWidgetSource)
    factoryOf(::MarathonSource)

    // Presentation.
    factoryOf(::MarathonFormatter)
    factoryOf(::HeroBannerStateMapper)

    factoryOf(::HomeSectionsLoader)
    factoryOf(::HomeSectionsBuilder)
    factoryOf(::HomeCompetitionsMapper)
    factoryOf(::HomeCompetitionsSource)
    // These live-event singletons are shared by every view model for the container's lifetime.
    singleOf(::HomeLiveEventsSource)
    factoryOf(::HomeTopEventsSource)
    singleOf(::HomeLiveEventsFeed)
    singleOf(::HomeLiveEventsStore)

    // Written out by hand rather than with viewModelOf because one argument needs the
    // "home_screen" qualifier. Each get() is resolved by the parameter type at its position, so a
    // new constructor parameter needs a matching get() here.
    viewModel {
        HomeViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("home_screen")),
            get(),
        )
    }
    // Written out by hand for the same reason: one argument takes the TicketKind.LIVE parameter
    // and another takes the ticketQualifier definition.
    viewModel {
        TopEventListViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get {
                // Hands TicketKind.LIVE to that definition when it is resolved.
                parametersOf(TicketKind.LIVE)
            },
            get(),
            get(),
            get(),
            get(),
            get(ticketQualifier(TicketKind.LIVE, false)),
            get(),
            get(),
            get(),
        )
    }
    // viewModelOf resolves each constructor parameter by type only, with no qualifiers or
    // parameters.
    viewModelOf(::CompetitionViewModel)
    viewModelOf(::MarathonDetailViewModel)
    viewModelOf(::MarathonListViewModel)
    viewModelOf(::HeroBannerViewModel)
    viewModelOf(::QuickNavigationViewModel)
}

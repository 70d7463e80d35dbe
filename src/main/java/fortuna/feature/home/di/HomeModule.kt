/*
 * Wires the home feature into Koin so screens can resolve their view models and those view models'
 * dependencies. Definitions registered with single keep one shared instance. Factory definitions
 * build a new instance on each request. View model definitions are created per owner. The two
 * largest view models get their arguments positionally, with some ticket-specific overrides.
 */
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
import fortuna.feature.home.presentation.MarathonFormatter
import fortuna.feature.home.presentation.MarathonListViewModel
import fortuna.feature.home.presentation.QuickNavigationViewModel
import fortuna.feature.home.presentation.TopEventListViewModel
import app.banner.BannerFlowSelector
import app.home.FooterUrlProvider
import melnotro.home.GetFooterItems
import melnotro.home.GetUrl
import melnotro.home.HomeConfigurationRepository
import melnotro.home.ObservePromotedMatchesUseCase
import melnotro.home.RequestTopEventsUseCase
import melnotro.home.SubscribeTopLiveEvents
import melnotro.home.UnsubscribeTopLiveEvents
import melnotro.jalvedor.ObserveJalvedorChanges
import melnotro.jalvedor.OddClickDelegate
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val homeModule = module {
    // One BannerFlowSelector is shared by every consumer that injects it.
    singleOf(::BannerFlowSelector)
    // Anyone asking for HomeConfigurationRepository gets a fresh HomeConfigurationRepositoryImpl
    // on each request.
    factoryOf(::HomeConfigurationRepositoryImpl).bind<HomeConfigurationRepository>()
    factoryOf(::FooterUrlProvider).bind<GetUrl>()
    // One LiveEventRepositoryImpl is shared by every consumer that injects it, under either its
    // own type or LiveEventRepository.
    singleOf(::LiveEventRepositoryImpl).bind<LiveEventRepository>()
    factoryOf(::GetFooterItems)
    factoryOf(::ObservePromotedMatchesUseCase)
    factoryOf(::RequestTopEventsUseCase)
    factoryOf(::SubscribeTopLiveEvents)
    factoryOf(::UnsubscribeTopLiveEvents)
    // The home page's odds go on the live ticket.
    factory { OddClickDelegate(get(ticketQualifier(TicketKind.LIVE, false))) }
    // Held as a single instance, unlike the factory use cases above.
    singleOf(::RequestTopEventsCarouselItemsUseCase)

    // Presentation.
    // The home page's web messages strip.
    viewModel { fortuna.core.webmessage.presentation.WebMessagesOverviewViewModel(get(), get()) }
    factoryOf(::MarathonFormatter)
    factoryOf(::HeroBannerStateMapper)

    // Each get() is resolved by the type of the constructor parameter in that position. The one
    // named "home_screen" needs a definition registered under that qualifier, or resolution fails.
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
    // ObserveJalvedorChanges is built here against the live ticket rather than resolved from the
    // container, so each view model gets its own instance.
    viewModel {
        TopEventListViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get {
                // Passes TicketKind.LIVE as a parameter to the definition being resolved.
                parametersOf(TicketKind.LIVE)
            },
            get(),
            get(),
            get(),
            get(),
            ObserveJalvedorChanges(get(ticketQualifier(TicketKind.LIVE, false))),
            get(),
            get(),
            get(),
        )
    }
    // Every constructor parameter is resolved from the container by type.
    viewModelOf(::CompetitionViewModel)
    viewModelOf(::MarathonListViewModel)
    viewModelOf(::HeroBannerViewModel)
    viewModelOf(::QuickNavigationViewModel)
}

/*
 * Registers the Koin definitions for the pre-match screens: five view models that take runtime
 * parameters from the caller, and factories for the use cases, mappers and providers those view
 * models use. Each view model definition reads its caller's parameters by position, places them in
 * fixed constructor slots, and fills every other slot with get(), which Koin resolves by the
 * declared constructor type. Ticket-scoped dependencies are found either through ticketQualifier
 * or by passing the ticket kind or match id on as parameters. The bet builder flag is read from
 * the remote config's current value once, when the detail view model is built, so later config
 * changes do not reach an existing instance.
 */
package fortuna.feature.prematch.di

import cz.pelvalin.fortuna.di.DefaultDataHolderFactory
import cz.pelvalin.fortuna.di.DefaultDataSourceFactory
import cz.pelvalin.fortuna.viewmodel.prematch.PrematchDetailViewModelImpl
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.prematch.domain.usecase.GetPrematchFiltersUseCase
import fortuna.feature.prematch.domain.usecase.GetPrematchLeaguesUseCase
import fortuna.feature.prematch.domain.usecase.LoadCompetitionStatistics
import fortuna.feature.prematch.domain.usecase.LoadMarketDataUseCase
import fortuna.feature.prematch.domain.usecase.ObservePrematchSportsUseCase
import fortuna.feature.prematch.domain.usecase.RefreshStakeSplitDataUseCase
import fortuna.feature.prematch.domain.usecase.UpdateFavoriteSportsUseCase
import fortuna.feature.prematch.model.matches.PrematchIds
import fortuna.feature.prematch.presentation.CompetitionDetailViewModel
import fortuna.feature.prematch.presentation.PrematchLeaguesViewModel
import fortuna.feature.prematch.presentation.PrematchSportsViewModel
import fortuna.feature.prematch.presentation.detail.PrematchOfferViewModel
import melnotro.filter.FilterId as CompetitionDetailArgument
import melnotro.prematch.PrematchConfigProvider
import app.logging.BrandProvider
import app.prematch.FetchEventsUseCase
import app.prematch.GetConfigUseCase
import app.prematch.GetSportUseCase
import app.prematch.GetSportsUseCase
import app.prematch.MarketItemFilter
import app.prematch.SetPrematchFlagUseCase
import app.prematch.StakeDistributionMapper
import melnotro.prematchui.ConfigProvider
import melnotro.backgrounds.DefaultDataHolder
import melnotro.data.DefaultDataSource
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Every definition here is a viewModel or a factory, so this module keeps no singletons, and each
 * get() of a factory type builds a new object.
 */
public val prematchModule: Module = module {
    // Callers must pass one parameter, the selected ticket kind as a String or null. It goes into
    // the ninth constructor slot, and resolution fails if the parameter is missing.
    viewModel<PrematchSportsViewModel> { (selectedTicketKind: String?) ->
        PrematchSportsViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            selectedTicketKind,
            get(),
            get(),
        )
    }
    // The four parameters are read by position, so callers must pass them in this order: ticket
    // kind, sport id, category id (an Int), then day of week. Swapping two of the Strings still
    // compiles but feeds the wrong values. They fill constructor slots seven to ten.
    viewModel<PrematchLeaguesViewModel> { (selectedTicketKind: String, initialSportId: String, initialCategoryId: Int, initialDayOfWeek: String) ->
        PrematchLeaguesViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            selectedTicketKind,
            initialSportId,
            initialCategoryId,
            initialDayOfWeek,
            get(),
            get(),
            get(),
        )
    }
    // The competition filter id and the PrematchIds come from the caller. The qualified dependency
    // and the parameterised one are fixed to TicketKind.MAIN with the system-jalvedor flag set to
    // false, so this screen does not follow the caller's ticket kind.
    viewModel<CompetitionDetailViewModel> { (initialMatchDay: CompetitionDetailArgument, prematchLeaguesParams: PrematchIds) ->
        CompetitionDetailViewModel(
            initialMatchDay,
            prematchLeaguesParams,
            get(),
            get(),
            get(),
            get(ticketQualifier(TicketKind.MAIN, false)),
            get { parametersOf(TicketKind.MAIN) },
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // bind makes the same definition injectable where ConfigProvider is requested as well as
    // PrematchConfigProvider. Each request still builds a new instance.
    factoryOf(::PrematchConfigProvider) bind ConfigProvider::class
    // factoryOf resolves each constructor argument of these classes with get(). Every argument
    // type must therefore be defined in a loaded module, or creation fails the first time the
    // class is requested.
    factoryOf(::GetConfigUseCase)
    factoryOf(::UpdateFavoriteSportsUseCase)
    factoryOf(::GetPrematchFiltersUseCase)
    factoryOf(::SetPrematchFlagUseCase)
    factoryOf(::ObservePrematchSportsUseCase)
    factoryOf(::GetSportUseCase)
    factoryOf(::GetPrematchLeaguesUseCase)
    factoryOf(::BrandProvider)
    factoryOf(::FetchEventsUseCase)
    factoryOf(::GetSportsUseCase)
    factoryOf(::RefreshStakeSplitDataUseCase)
    factoryOf(::StakeDistributionMapper)
    factoryOf(::MarketItemFilter)
    factoryOf(::LoadMarketDataUseCase)
    factoryOf(::LoadCompetitionStatistics)

    // The qualifier is built from both parameters, so each pairing of ticket kind and
    // system-jalvedor flag resolves its own ticket-scoped first dependency.
    viewModel<PrematchOfferViewModel> { (ticketKind: TicketKind, isSystemJalvedor: Boolean) ->
        val qualifier = ticketQualifier(ticketKind, isSystemJalvedor)

        // The other fourteen arguments are resolved without a qualifier or parameters, so they do
        // not depend on the ticket kind or the flag.
        PrematchOfferViewModel(
            get(qualifier),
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
        )
    }

    // The pre-match detail (PrematchDetailFragment): the caller passes the match id and the sport id (or null);
    // its markets come from a MarketsRepository of that match, and the bet builder tab shows only when the remote
    // config enables the bet builder.
    viewModel<PrematchDetailViewModelImpl> { (matchId: String, sportId: String?) ->
        PrematchDetailViewModelImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get { parametersOf(matchId) },
            get(),
            get(),
            get(),
            get(),
            matchId,
            get<RemoteConfigRepository>().data.value.isBetBuilderEnabled,
            sportId,
        )
    }
    // The detail's sport colour and background image.
    factory { DefaultDataSourceFactory()(this, it) as DefaultDataSource }
    // The factory is called with the current scope and the caller's parameters. If it returns
    // anything other than a DefaultDataHolder, the cast throws at the moment the holder is
    // resolved.
    factory { DefaultDataHolderFactory()(this, it) as DefaultDataHolder }
}

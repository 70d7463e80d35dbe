package fortuna.feature.jalvedorHistory.di

import fortuna.core.jalvedor.model.earlycashout.JalvedorDetail
import fortuna.core.jalvedorHistory.data.BHOverviewFilterConfMapper
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.jalvedorHistory.data.repository.BHOverviewListRepositoryImpl
import fortuna.core.jalvedorHistory.data.usecase.EarlyCashOutUseCaseImpl
import fortuna.core.jalvedorHistory.data.usecase.CheckEarlyCashOutStatusUseCaseImpl
import fortuna.core.jalvedorHistory.data.usecase.GetJalvedorDetailUseCaseImpl
import fortuna.core.jalvedorHistory.data.usecase.GetJalvedorHistory
import fortuna.core.jalvedorHistory.data.usecase.LoadBHOverviewNextPage
import fortuna.core.jalvedorHistory.data.usecase.ObserveBHOverview
import fortuna.core.jalvedorHistory.model.FilterType
import fortuna.feature.jalvedorHistory.data.BHOverviewFilterRepositoryImpl
import fortuna.feature.jalvedorHistory.presentation.detail.BHDetailPagerViewModel
import fortuna.feature.jalvedorHistory.presentation.overview.BHOverviewEarlyCashOutViewModel
import fortuna.feature.jalvedorHistory.presentation.overview.BHOverviewFilterViewModel
import fortuna.feature.jalvedorHistory.presentation.overview.BHOverviewViewModel
import fortuna.feature.jalvedorHistory.presentation.overview.SelectionMode
import app.jalvedor.usecase.ApplyFilterUseCase
import melnotro.betslipusecase.CheckEarlyCashOutStatusUseCase
import app.jalvedor.usecase.CountFilteredUseCase
import melnotro.betslipusecase.EarlyCashOutUseCase
import melnotro.betslipusecase.GetJalvedorDetailUseCase
import app.jalvedor.usecase.GetFilterUseCase
import app.jalvedor.usecase.HasActiveFilterUseCase
import app.jalvedor.usecase.ObserveFilterUseCase
import app.jalvedor.usecase.ResetFilterUseCase
import app.content.FlowSupplier
import jalvedor.overview.JalvedorOverviewMapper
import melnotro.support.BHOverviewListMapper
import melnotro.jalvedor.history.JalvedorFilterStore
import jalvedor.history.PagedDataSource
import ui.closeable.ActivityCloser
import ui.closeable.CloseableActivity
import melnotro.jalvedor4.BHOverviewFilterChecker
import melnotro.jalvedor4.JalvedorHistoryNavigator
import melnotro.jalvedor4.FilterConfProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val jalvedorHistoryOverviewModule = module {
    // A factory, so each injection point gets its own mapper instance.
    factory<JalvedorOverviewMapper> {
        JalvedorOverviewMapper(
            localiser = get(),
            numberFormatter = get(),
            currencyFormatter = get(),
            dateFormatter = get(),
            resettedChecker = get(),
            bhOverviewFilterChecker = get(),
        )
    }

    factory<BHOverviewFilterConfMapper> {
        BHOverviewFilterConfMapper()
    }

    factory<FilterConfProvider> {
        FilterConfProvider(
            bhOverviewFilterConfLoader = get(),
        )
    }

    factory<BHOverviewFilterChecker> {
        BHOverviewFilterChecker(
            filterConfProvider = get(),
        )
    }

    // The parameters are taken by position, so callers must pass them in the order hash, detail,
    // source.
    viewModel { (jalvedorNumberHashed: String, jalvedorDetail: JalvedorDetail, source: JalvedorDetailSourceDto) ->
        BHOverviewEarlyCashOutViewModel(
            jalvedorNumberHashed = jalvedorNumberHashed,
            source = source,
            jalvedorDetail = jalvedorDetail,
            earlyCashOutLoadAction = get(),
            earlyCashOutAction = get(),
            earlyCashOutCancelAction = get(),
            analyticsController = get(),
            history = get(),
            ticketSeller = get(),
        )
    }

    factory<GetJalvedorDetailUseCase> {
        GetJalvedorDetailUseCaseImpl(
            api = get(),
            currencyParser = get(),
        )
    }

    factory<EarlyCashOutUseCase> {
        EarlyCashOutUseCaseImpl(get())
    }

    factory<CheckEarlyCashOutStatusUseCase> {
        CheckEarlyCashOutStatusUseCaseImpl(get())
    }

    // Callers must pass the SelectionMode first and the FilterType second.
    viewModel { (mode: SelectionMode, type: FilterType) ->
        val overviewMapper: JalvedorOverviewMapper = get()
        // Every per-type dependency gets the same FilterType, so they all resolve to the one
        // PagedDataSource registered under that type. Loading, paging and observing therefore
        // share one list.
        val getJalvedorHistory: GetJalvedorHistory = get { parametersOf(type) }
        val loadNextPage: LoadBHOverviewNextPage = get { parametersOf(type) }
        val flowSupplier: FlowSupplier = get()
        val observeBHOverview: ObserveBHOverview = get { parametersOf(type) }
        val observeBHOverviewFilter: ObserveFilterUseCase = get { parametersOf(type) }
        val resetFilterUseCase: ResetFilterUseCase = get { parametersOf(type) }
        val jalvedorHistoryNavigator = get<JalvedorHistoryNavigator>()

        BHOverviewViewModel(
            overviewMapper = overviewMapper,
            getJalvedorHistory = getJalvedorHistory,
            loadOverviewNextPage = loadNextPage,
            flowSupplier = flowSupplier,
            observeBHOverview = observeBHOverview,
            observeBHOverviewFilter = observeBHOverviewFilter,
            resetBHOverviewFilter = resetFilterUseCase,
            jalvedorHistoryNavigator = jalvedorHistoryNavigator,
            localiser = get(),
            snackbarStateMapper = get(),
            mode = mode,
            type = type,
            checkFeatureRenamed = get(),
            userStateResetter = get(),
            hasActiveFilter = get(),
            countFilteredUseCase = get(),
            bhDetailConfigLoader = get(),
        )
    }
    // The activity is handed on to the ActivityCloser factory, so the closer is bound to the
    // screen that created this view model.
    viewModel { (closeable: CloseableActivity, type: FilterType) ->
        val applyFilterUseCase: ApplyFilterUseCase = get { parametersOf(type) }
        val closeableProvider = get<ActivityCloser> { parametersOf(closeable) }

        BHOverviewFilterViewModel(
            filterUseCase = applyFilterUseCase,
            activityCloser = closeableProvider,
            strings = get(),
            dateFormatter = get(),
            jalvedorFilterUseCase = get { parametersOf(type) },
            filterConfProvider = get(),
            fitEnableChecker = get(),
        )
    }
    // One paged list repository per filter type, looked up by the filter type as qualifier
    single<PagedDataSource>(named(FilterType.DEFAULT_FILTER)) {
        // These are singles, so loaded pages and paging state outlive any single view model and
        // are shared by every screen that uses the same type. The four definitions differ only in
        // their qualifier.
        BHOverviewListRepositoryImpl(
            maxPageSize = 10,
            config = get(),
            api = get(),
            currencyParser = get(),
            bhOverviewListMapper = BHOverviewListMapper(),
        )
    }
    single<PagedDataSource>(named(FilterType.PLACED_TICKET)) {
        BHOverviewListRepositoryImpl(
            maxPageSize = 10,
            config = get(),
            api = get(),
            currencyParser = get(),
            bhOverviewListMapper = BHOverviewListMapper(),
        )
    }
    single<PagedDataSource>(named(FilterType.FORUM_TICKET_PICKER)) {
        BHOverviewListRepositoryImpl(
            maxPageSize = 10,
            config = get(),
            api = get(),
            currencyParser = get(),
            bhOverviewListMapper = BHOverviewListMapper(),
        )
    }
    single<PagedDataSource>(named(FilterType.TICKET_CLAIM_PICKER)) {
        BHOverviewListRepositoryImpl(
            maxPageSize = 10,
            config = get(),
            api = get(),
            currencyParser = get(),
            bhOverviewListMapper = BHOverviewListMapper(),
        )
    }
    // This resolves only for a type that has a PagedDataSource registered under named(type). The
    // four types above are registered here, and Koin throws for any type with no such definition.
    factory<GetJalvedorHistory> { (type: FilterType) ->
        GetJalvedorHistory(
            dataSource = get<PagedDataSource>(named(type)),
            getFilter = get { parametersOf(type) },
        )
    }
    // Uses the same qualified source as GetJalvedorHistory, so the next page is appended to the
    // list that was first loaded for this type.
    factory<LoadBHOverviewNextPage> { (type: FilterType) ->
        LoadBHOverviewNextPage(dataSource = get<PagedDataSource>(named(type)))
    }
    factory<ObserveBHOverview> { (type: FilterType) ->
        ObserveBHOverview(dataSource = get<PagedDataSource>(named(type)))
    }
    factory<ApplyFilterUseCase> { (type: FilterType) ->
        ApplyFilterUseCase(type, get())
    }

    factory<GetFilterUseCase> { (type: FilterType) ->
        GetFilterUseCase(type, get())
    }

    factory<ObserveFilterUseCase> { (type: FilterType) ->
        ObserveFilterUseCase(type, get())
    }

    // The type is passed on to the dependency this resolves, so a reset affects only that filter
    // type.
    factory<ResetFilterUseCase> { (type: FilterType) ->
        ResetFilterUseCase(get { parametersOf(type) })
    }

    // No FilterType is passed here, unlike the apply, get, observe and reset filter use cases.
    factory<CountFilteredUseCase> {
        CountFilteredUseCase(get())
    }

    factory<HasActiveFilterUseCase> {
        HasActiveFilterUseCase(get())
    }
    factory<ActivityCloser> { (closeable: CloseableActivity) ->
        ActivityCloser(closeable)
    }
    // A single store is shared by every filter use case resolved from this module.
    single<JalvedorFilterStore> {
        BHOverviewFilterRepositoryImpl(
            flowSupplier = get(),
            dispatchers = get(),
            bhOverviewFilterConfLoader = get(),
        )
    }

    // Takes no parameters, so every instance is built only from shared dependencies.
    viewModel {
        BHDetailPagerViewModel(
            localiser = get(),
            stateStore = get(),
        )
    }
}

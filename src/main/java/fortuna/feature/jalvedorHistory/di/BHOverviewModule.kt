/*
 * Registers with Koin the objects behind the jalvedor history overview, filter, early cash-out and
 * detail pager screens. The overview and filter view models take a FilterType as a creation
 * parameter and forward it through parametersOf into the type-aware factories. Those factories use
 * the type as a qualifier to look up one PagedDataSource singleton, so first load, next-page
 * loading and observation for a type all reach the same repository instance. Entries declared with
 * factory give a new instance on every lookup, while single entries give one instance for the life
 * of the Koin container.
 */
package fortuna.feature.jalvedorHistory.di

import fortuna.core.jalvedor.domain.JalvedorFeatureResettledEnabledObserveUseCase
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
import app.jalvedor.usecase.JalvedorCancelAction
import app.jalvedor.usecase.CountFilteredUseCase
import app.jalvedor.usecase.CashOutAction
import app.jalvedor.usecase.LoadJalvedorDetailAction
import app.jalvedor.usecase.GetFilterUseCase
import app.jalvedor.usecase.HasActiveFilterUseCase
import app.jalvedor.usecase.ObserveFilterUseCase
import app.jalvedor.usecase.ResetFilterUseCase
import app.content.FlowSupplier
import jalvedor.overview.JalvedorOverviewMapper
import melnotro.earlycashout.EarlyCashOutBottomSheetStateMapper
import melnotro.earlycashout.SnackbarStateMapper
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

/**
 * Definitions are resolved lazily on each get, so a dependency that no loaded module provides
 * fails only when the first consumer is created, not when this module is loaded.
 */
val jalvedorHistoryOverviewModule = module {
    // The six positional get() calls are resolved by the constructor's parameter types, so each of
    // those types must be registered in some loaded module.
    factory<JalvedorOverviewMapper> {
        JalvedorOverviewMapper(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // Both mappers are plain factories, so every view model that asks for one gets its own
    // instance.
    factory { SnackbarStateMapper(get()) }

    factory { EarlyCashOutBottomSheetStateMapper(get(), get()) }

    factory<BHOverviewFilterConfMapper> {
        BHOverviewFilterConfMapper()
    }

    factory<FilterConfProvider> {
        FilterConfProvider(
            get(),
        )
    }

    factory<BHOverviewFilterChecker> {
        BHOverviewFilterChecker(
            get(),
        )
    }

    // Koin destructures the parameters by position, so the caller must pass the hashed number, the
    // detail and the source in this order; a different order fails the cast when the view model is
    // created.
    viewModel { (jalvedorNumberHashed: String, jalvedorDetail: JalvedorDetail, source: JalvedorDetailSourceDto) ->
        BHOverviewEarlyCashOutViewModel(
            jalvedorNumberHashed = jalvedorNumberHashed,
            source = source,
            jalvedorDetail = jalvedorDetail,
            getJalvedorDetailUseCase = get(),
            earlyCashOutUseCase = get(),
            checkEarlyCashOutStatusUseCase = get(),
            earlyCashOutBottomSheetStateMapper = get(),
            analyticsController = get(),
            sellTicket = get(),
        )
    }

    // Any lookup of LoadJalvedorDetailAction gets GetJalvedorDetailUseCaseImpl.
    factory<LoadJalvedorDetailAction> {
        GetJalvedorDetailUseCaseImpl(
            service = get(),
            currencyParser = get(),
        )
    }

    factory<CashOutAction> {
        EarlyCashOutUseCaseImpl(get())
    }

    // Lookups of JalvedorCancelAction get CheckEarlyCashOutStatusUseCaseImpl.
    factory<JalvedorCancelAction> {
        CheckEarlyCashOutStatusUseCaseImpl(get())
    }

    // Takes mode then type. For example, with type PLACED_TICKET, the history, next-page and
    // observe lookups below all resolve the single registered under named(PLACED_TICKET).
    viewModel { (mode: SelectionMode, type: FilterType) ->
        val overviewMapper: JalvedorOverviewMapper = get()
        val getJalvedorHistory: GetJalvedorHistory = get { parametersOf(type) }
        val loadNextPage: LoadBHOverviewNextPage = get { parametersOf(type) }
        val flowSupplier: FlowSupplier = get()
        // Observation uses the same qualified source as loading, so pages added through
        // loadNextPage reach this flow.
        val observeBHOverview: ObserveBHOverview = get { parametersOf(type) }
        // Filter observe and reset are also given the type, so they work on the filter for this
        // list only.
        val observeBHOverviewFilter: ObserveFilterUseCase = get { parametersOf(type) }
        val resetFilterUseCase: ResetFilterUseCase = get { parametersOf(type) }
        val jalvedorHistoryNavigator = get<JalvedorHistoryNavigator>()

        BHOverviewViewModel(
            bhoScreenStateMapper = overviewMapper,
            getJalvedorHistory = getJalvedorHistory,
            loadBHOverviewNextPage = loadNextPage,
            observeIsUserLoggedIn = flowSupplier,
            observeBHOverview = observeBHOverview,
            observeFilterUseCase = observeBHOverviewFilter,
            clearFilterUseCase = resetFilterUseCase,
            jalvedorNavigation = jalvedorHistoryNavigator,
            stringUseCase = get(),
            snackbarStateMapper = get(),
            selectionMode = mode,
            filterType = type,
            jalvedorFeatureResettledEnabledObserveUseCase = get(),
            refreshUser = get(),
            isFiltered = get(),
            getFilterCount = get(),
            bhDetailConfig = get(),
        )
    }
    // Takes closeable then type. The closeable goes to the ActivityCloser factory, which wraps it
    // so the view model can close that activity.
    viewModel { (closeable: CloseableActivity, type: FilterType) ->
        val applyFilterUseCase: ApplyFilterUseCase = get { parametersOf(type) }
        val closeableProvider = get<ActivityCloser> { parametersOf(closeable) }

        BHOverviewFilterViewModel(
            applyFilterUseCase = applyFilterUseCase,
            closeFilterActivityUseCase = closeableProvider,
            string = get(),
            dateTimeFormat = get(),
            loadFilterUseCase = get { parametersOf(type) },
            loadBHOverviewFilterConfUseCase = get(),
            featureToggle = get(),
        )
    }
    // One paged list repository per filter type, looked up by the filter type as qualifier
    single<PagedDataSource>(named(FilterType.DEFAULT_FILTER)) {
        // The page size is fixed at 10, and the four definitions differ only in their qualifier.
        BHOverviewListRepositoryImpl(
            pageSize = 10,
            isFeatureCombinedJalvedorActive = get(),
            service = get(),
            currencyParser = get(),
            dispatcher = get(),
        )
    }
    // Because these are singles, any list state kept by the repository outlives view models, and
    // view models for different types never share a source.
    single<PagedDataSource>(named(FilterType.PLACED_TICKET)) {
        BHOverviewListRepositoryImpl(
            pageSize = 10,
            isFeatureCombinedJalvedorActive = get(),
            service = get(),
            currencyParser = get(),
            dispatcher = get(),
        )
    }
    single<PagedDataSource>(named(FilterType.FORUM_TICKET_PICKER)) {
        BHOverviewListRepositoryImpl(
            pageSize = 10,
            isFeatureCombinedJalvedorActive = get(),
            service = get(),
            currencyParser = get(),
            dispatcher = get(),
        )
    }
    single<PagedDataSource>(named(FilterType.TICKET_CLAIM_PICKER)) {
        BHOverviewListRepositoryImpl(
            pageSize = 10,
            isFeatureCombinedJalvedorActive = get(),
            service = get(),
            currencyParser = get(),
            dispatcher = get(),
        )
    }
    // Only the four qualifiers above are registered. A FilterType with no matching single has no
    // PagedDataSource, and the lookup fails.
    factory<GetJalvedorHistory> { (type: FilterType) ->
        GetJalvedorHistory(
            repository = get<PagedDataSource>(named(type)),
            loadFilterUseCase = get { parametersOf(type) },
        )
    }
    // Uses the same qualified source as GetJalvedorHistory, so the next page is appended to the
    // list that was first loaded for this type.
    factory<LoadBHOverviewNextPage> { (type: FilterType) ->
        LoadBHOverviewNextPage(repository = get<PagedDataSource>(named(type)))
    }
    factory<ObserveBHOverview> { (type: FilterType) ->
        ObserveBHOverview(repository = get<PagedDataSource>(named(type)))
    }
    // The type is passed straight into the use case together with one shared dependency. Each call
    // builds a new use case, but anything it resolves from a single is shared.
    factory<ApplyFilterUseCase> { (type: FilterType) ->
        ApplyFilterUseCase(type, get())
    }

    factory<GetFilterUseCase> { (type: FilterType) ->
        GetFilterUseCase(type, get())
    }

    factory<ObserveFilterUseCase> { (type: FilterType) ->
        ObserveFilterUseCase(type, get())
    }

    // Forwards the type into the nested lookup, so the dependency that ResetFilterUseCase takes is
    // built for the same filter type.
    factory<ResetFilterUseCase> { (type: FilterType) ->
        ResetFilterUseCase(get { parametersOf(type) })
    }

    // Unlike the filter use cases around it, this one and HasActiveFilterUseCase take no
    // FilterType parameter.
    factory<CountFilteredUseCase> {
        CountFilteredUseCase(get())
    }

    factory<HasActiveFilterUseCase> {
        HasActiveFilterUseCase(get())
    }
    // The activity reaches the closer only as a parameter, so resolving ActivityCloser without
    // parametersOf fails.
    factory<ActivityCloser> { (closeable: CloseableActivity) ->
        ActivityCloser(closeable)
    }
    // This is one instance for the whole container, so every consumer that resolves
    // JalvedorFilterStore sees the same filter state.
    single<JalvedorFilterStore> {
        BHOverviewFilterRepositoryImpl(
            observeIsUserLoggedInUseCase = get(),
            appDispatchers = get(),
            filterConfRepository = get(),
        )
    }

    // Needs no creation parameters; both dependencies come from the container.
    viewModel {
        BHDetailPagerViewModel(
            string = get(),
            persistentDataProvider = get(),
        )
    }

    // Has no explicit binding type, so it is registered under its concrete class and can be
    // resolved only by that class.
    factory { JalvedorFeatureResettledEnabledObserveUseCase(get()) }
}

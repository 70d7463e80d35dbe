/*
 * Declares the Koin definitions the bet-history detail screen needs beyond the app's shared ones.
 * Every entry is a factory, so each request builds a new instance. Each get() is resolved by type
 * when that instance is built, so a missing binding surfaces at that point rather than when the
 * module loads. The view model takes the JalvedorHistoryDetailArgs passed by the screen as its
 * only parameter. It resolves everything else from the graph, with legacyAllowed looked up under
 * the named qualifier feature_cb_history_full.
 */
package fortuna.feature.jalvedorHistory.di

import app.jalvedor.detail.JalvedorHistoryDetailArgs
import app.jalvedor.usecase.CancelJalvedorUseCase
import cz.pelvalin.fortuna.di.CancelJalvedorUseCaseFactory
import fortuna.feature.jalvedorHistory.domain.BHDetailMiniscoreboardInteractor
import fortuna.feature.jalvedorHistory.presentation.detail.BHDetailLegMapper
import fortuna.feature.jalvedorHistory.presentation.detail.BHDetailViewModel
import fortuna.feature.jalvedorHistory.presentation.detail.EarlyCashoutMapper
import fortuna.feature.jalvedorHistory.presentation.detail.JalvedorDetailMapper
import app.urlresult.CopyTicketUseCase
import app.urlresult.JalvedorAction
import melnotro.betslipcore.ShareToEvlaFenUseCase
import app.urlresult.DeleteTicketUseCase
import app.urlresult.ResettledChecker
import fortuna.core.barcode.data.BarcodeGenerator
import fortuna.core.jalvedor.domain.JalvedorFeatureResettledEnabledUseCase
import fortuna.core.jalvedor.domain.JalvedorImporter
import melnotro.barcode.BarcodeRenderer
import melnotro.formatting.LegDateFormatter
import melnotro.jalvedor4.BHDetailFeatureToggles
import melnotro.jalvedor4.ChannelAccessChecker
import melnotro.jalvedor4.JalvedorInspirationLoader
import melnotro.sharebetslip.ShareJalvedorMapper
import melnotro.jalvedor4.FinancialSummaryBuilder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.jalvedor.detail.JalvedorDetailMapper as BHDetailActionButtonsMapper

/**
 * The bet-history detail screen's own definitions: its mappers, the live-scoreboard interactor and
 * the view model, which takes the screen arguments (JalvedorHistoryDetailArgs) as its parameter.
 */
val jalvedorHistoryDetailModule = module {
    factory { LegDateFormatter(get()) }
    // The get() calls here and below are matched to the constructor's parameters by their types,
    // one call per parameter.
    factory { BHDetailLegMapper(get(), get(), get(), get()) }
    factory { BHDetailMiniscoreboardInteractor(get(), get(), get()) }
    factory { FinancialSummaryBuilder(get(), get(), get(), get()) }
    // BHDetailActionButtonsMapper is app.jalvedor.detail.JalvedorDetailMapper under an import
    // alias, so it does not clash with the JalvedorDetailMapper of the detail package bound on the
    // next line.
    factory { BHDetailActionButtonsMapper(get()) }
    factory { JalvedorDetailMapper(get(), get()) }
    factory { EarlyCashoutMapper(get(), get(), get()) }
    // Takes no dependencies from the graph.
    factory { BHDetailFeatureToggles() }
    factory { JalvedorInspirationLoader(get()) }
    // The renderer gets its own new BarcodeGenerator each time, not one from the graph.
    factory { BarcodeRenderer(BarcodeGenerator()) }
    factory { ChannelAccessChecker(get(), get()) }
    factory { ShareJalvedorMapper(get(), get()) }
    factory { ResettledChecker() }
    factory { JalvedorFeatureResettledEnabledUseCase(get()) }
    factory { JalvedorImporter(get()) }
    factory { CopyTicketUseCase(get()) }
    factory { DeleteTicketUseCase(get()) }
    // The detail's share to the ticket arena is the app's ShareToEvlaFenUseCase (its implementation is both).
    factory<JalvedorAction> { get<ShareToEvlaFenUseCase>() as JalvedorAction }
    // The requester's parameters are passed on, with this scope, to a new
    // CancelJalvedorUseCaseFactory, and its result is cast to CancelJalvedorUseCase.
    factory { params -> CancelJalvedorUseCaseFactory()(this, params) as CancelJalvedorUseCase }
    // The screen arguments come as the only parameter; everything else from the app's modules.
    viewModel { (bhdData: JalvedorHistoryDetailArgs) ->
        BHDetailViewModel(
            loadBrand = get(),
            string = get(),
            bhDetailInteractor = get(),
            miniscoreboardInteractor = get(),
            jalvedorNavigation = get(),
            dateFormat = get(),
            barcode = get(),
            createFinancialData = get(),
            dualCurrencyConfig = get(),
            mapper = get(),
            actionButtonsMapper = get(),
            ticketBreakdownMapper = get(),
            cashoutMapper = get(),
            copyLegUseCase = get(),
            copyTicketUseCase = get(),
            cancelJalvedorUseCase = get(),
            liveNavigation = get(),
            currencyParser = get(),
            earlyCashoutSnackbarMapper = get(),
            deleteRetailTicketUseCase = get(),
            persistentDataProvider = get(),
            evlaFenShare = get(),
            shareJalvedorResultInfoCardMapper = get(),
            resettledTagUseCase = get(),
            resettledEnabledUseCase = get(),
            observeIsUserLoggedIn = get(),
            notFinishedRegistrationMessage = get(),
            refreshUser = get(),
            numberFormat = get(),
            currencyFormat = get(),
            legacyAllowed = get(named("feature_cb_history_full")),
            analyticsController = get(),
            bhDetailConfigUseCase = get(),
            bhdData = bhdData,
            loadAvatarList = get(),
            observeAvatarList = get(),
            isHotUserEnabled = get(),
            copyConfirmationUseCase = get(),
            legAnalytics = get(),
            historyAnalytics = get(),
        )
    }
}

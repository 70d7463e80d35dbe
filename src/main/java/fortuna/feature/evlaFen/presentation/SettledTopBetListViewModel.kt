/*
 * Presents the user's settled top bets by giving fixed settings to TopBetListBaseViewModel, which
 * owns loading, paging, segmentation, filtering, analytics, copying and avatar handling. Every
 * constructor argument is passed on unchanged, though some are renamed on the way:
 * settledLoadFilter becomes loadFilter, string becomes stringProvider and reloadAvatarListOnChange
 * becomes reloadAvatarList. The class declares no state of its own. Its only own behaviour is the
 * filter action, which opens the filter screen in settled mode.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.jalvedor.usecases.CopyConfirmationUseCase
import fortuna.core.user.profile.domain.ReloadAvatarListOnChangeUseCase
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository.SegmentationType
import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper
import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity
import app.dispatch.Localiser
import app.profile.HotUserConfig
import app.profile.ProfileObserver
import app.profile.ProfileRefresher
import melnotro.evlafen.NavigationController
import melnotro.evlafen.EvlaFenAnalyticsController
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase
import app.ticket.arena.CategoryRepositoryUseCase
import app.ticket.arena.FirstStakesPageUseCase
import app.ticket.arena.InspirationsPageUseCase
import app.ticket.arena.PageRefreshUseCase
import app.ticket.arena.RepositoryFetchUseCase
import app.ticket.arena.StakesFeedUseCase
import app.ticket.arena.TopBetsUseCaseImpl

/**
 * Settled variant of the top-bet list. All behaviour comes from TopBetListBaseViewModel. This
 * class only fixes the origin to EvlaFenOrigin.EVALUATED, passes the four segmentation types
 * WINNINGS, STAKE, ODDS and JALVEDOR_INSPIRATIONS in that order, and hands observeBets over as a
 * reference to its invoke rather than as the use case itself.
 */
class SettledTopBetListViewModel(
    requestFirstBets: FirstStakesPageUseCase,
    requestNextBets: PageRefreshUseCase,
    observeBets: CategoryRepositoryUseCase,
    mapper: EvlaFenJalvedorStateMapper,
    string: Localiser,
    storeSegmentation: StakesFeedUseCase,
    observeSegmentation: RepositoryFetchUseCase,
    settledLoadFilter: TopBetsUseCaseImpl,
    navigationController: NavigationController,
    applyFilter: InspirationsPageUseCase,
    evlaFenAnalyticsController: EvlaFenAnalyticsController,
    evlaFenAnalyticsCopyUseCase: EvlaFenAnalyticsCopyUseCase,
    copyConfirmationUseCase: CopyConfirmationUseCase,
    reloadAvatarListOnChange: ReloadAvatarListOnChangeUseCase,
    observeAvatarList: ProfileObserver,
    clearAvatarList: ProfileRefresher,
    isHotUserEnabled: HotUserConfig
) : TopBetListBaseViewModel(
    requestFirstBets = requestFirstBets,
    requestNextBets = requestNextBets,
    observeBets = observeBets::invoke,
    mapper = mapper,
    segmentationTypes = listOf(
        SegmentationType.WINNINGS,
        SegmentationType.STAKE,
        SegmentationType.ODDS,
        SegmentationType.JALVEDOR_INSPIRATIONS
    ),
    stringProvider = string,
    storeSegmentation = storeSegmentation,
    loadFilter = settledLoadFilter,
    observeSegmentation = observeSegmentation,
    navigationController = navigationController,
    applyFilter = applyFilter,
    evlaFenAnalyticsController = evlaFenAnalyticsController,
    origin = EvlaFenOrigin.EVALUATED,
    evlaFenAnalyticsCopyUseCase = evlaFenAnalyticsCopyUseCase,
    copyConfirmationUseCase = copyConfirmationUseCase,
    reloadAvatarList = reloadAvatarListOnChange,
    observeAvatarList = observeAvatarList,
    clearAvatarList = clearAvatarList,
    isHotUserEnabled = isHotUserEnabled,
) {
    // Replaces the base filter action. The navigationController used here resolves to the member
    // inherited from TopBetListBaseViewModel. A plain constructor parameter without val is not
    // visible inside member functions, so the argument passed above reaches this call only through
    // the base class.
    override fun onFilterClicked() {
        // SETTLED is fixed and takes no input, so the filter screen opens in the same mode
        // whichever of the four segmentation types is selected.
        navigationController.openFilter(EvlaFenFilterActivity.Companion.Mode.SETTLED)
    }
}

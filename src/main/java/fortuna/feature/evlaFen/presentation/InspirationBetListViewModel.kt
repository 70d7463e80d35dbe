/*
 * Sets up the shared top-bet list view model for the inspiration screen. It hands every injected
 * use case through to TopBetListBaseViewModel, fixes five segmentation types and the
 * INSPIRATION_SCREEN origin, and passes observeBets as a function reference. The only behaviour it
 * adds is opening the filter screen in inspiration mode.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.jalvedor.usecases.CopyConfirmationUseCase
import fortuna.core.user.profile.domain.ReloadAvatarListOnChangeUseCase
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository.SegmentationType
import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper
import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity
import app.ticket.arena.BetsSegmentationUseCase
import app.ticket.arena.CategorySegmentationUseCase
import app.ticket.arena.FeedUseCase
import app.ticket.arena.FirstBetsPageUseCase
import app.ticket.arena.InspirationsSegmentUseCase
import app.ticket.arena.PageLoadUseCase
import app.ticket.arena.TopBetsSegmentationUseCase
import app.dispatch.Localiser
import app.profile.HotUserConfig
import app.profile.ProfileObserver
import app.profile.ProfileRefresher
import melnotro.evlafen.NavigationController
import melnotro.evlafen.EvlaFenAnalyticsController
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase

/**
 * The base class receives these five segmentation types in this order: attractivity, stake, odds,
 * inspirations, top bettors.
 */
class InspirationBetListViewModel(
    requestFirstBets: FirstBetsPageUseCase,
    requestNextBets: PageLoadUseCase,
    observeBets: BetsSegmentationUseCase,
    mapper: EvlaFenJalvedorStateMapper,
    string: Localiser,
    storeSegmentation: FeedUseCase,
    observeSegmentation: CategorySegmentationUseCase,
    inspirationLoadFilter: TopBetsSegmentationUseCase,
    navigationController: NavigationController,
    applyFilter: InspirationsSegmentUseCase,
    evlaFenAnalyticsController: EvlaFenAnalyticsController,
    evlaFenAnalyticsCopyUseCase: EvlaFenAnalyticsCopyUseCase,
    copyConfirmationUseCase: CopyConfirmationUseCase,
    reloadAvatarListOnChange: ReloadAvatarListOnChangeUseCase,
    observeAvatarList: ProfileObserver,
    clearAvatarList: ProfileRefresher,
    isHotUserEnabled: HotUserConfig,
) : TopBetListBaseViewModel(
    requestFirstBets = requestFirstBets,
    requestNextBets = requestNextBets,
    observeBets = observeBets::invoke,
    mapper = mapper,
    segmentationTypes = listOf(
        SegmentationType.ATTRACTIVITY,
        SegmentationType.STAKE,
        SegmentationType.ODDS,
        SegmentationType.JALVEDOR_INSPIRATIONS,
        SegmentationType.TOP_BETTORS
    ),
    stringProvider = string,
    storeSegmentation = storeSegmentation,
    loadFilter = inspirationLoadFilter,
    observeSegmentation = observeSegmentation,
    navigationController = navigationController,
    applyFilter = applyFilter,
    evlaFenAnalyticsController = evlaFenAnalyticsController,
    origin = EvlaFenOrigin.INSPIRATION_SCREEN,
    evlaFenAnalyticsCopyUseCase = evlaFenAnalyticsCopyUseCase,
    copyConfirmationUseCase = copyConfirmationUseCase,
    reloadAvatarList = reloadAvatarListOnChange,
    observeAvatarList = observeAvatarList,
    clearAvatarList = clearAvatarList,
    isHotUserEnabled = isHotUserEnabled,
) {

    // navigationController here is the base class property, because the constructor parameter of
    // the same name is not declared as a property.
    override fun onFilterClicked() {
        navigationController.openFilter(EvlaFenFilterActivity.Companion.Mode.INSPIRATION)
    }
}

/*
 * Sets up the shared filter screen for inspirations by handing BaseFilterViewModel a fixed
 * FilterConfiguration and the INSPIRATION_SCREEN origin, along with eighteen injected
 * collaborators. The class adds no fields or methods of its own; the constructor forwards every
 * dependency to the base constructor and then null-checks each one.
 */
package fortuna.feature.ticketArena.presentation;

import app.ticket.arena.CategorySegmentationUseCase;
import app.ticket.arena.InspirationsSegmentUseCase;
import app.ticket.arena.TopBetsSegmentationUseCase;
import app.dispatch.Localiser;
import fortuna.core.user.profile.domain.ReloadAvatarListOnChangeUseCase;
import fortuna.feature.ticketArena.data.search.SearchSportsRepository;
import fortuna.feature.ticketArena.data.search.SearchUsersRepository;
import fortuna.feature.ticketArena.domain.EvlaFenOrigin;
import fortuna.feature.ticketArena.model.BetslipRequestOptions;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import ui.closeable.ActivityCloser;
import melnotro.numberformat.NumberFormatter;
import melnotro.bitmap.ResourceIdResolver;
import melnotro.oddsteps.OddsPresetA;
import melnotro.oddsteps.OddsPresetB;
import melnotro.evlafen.ApplyButtonTextUseCase;
import app.profile.HotUserConfig;
import app.profile.ProfileObserver;
import melnotro.inspirations.MapInspirationsUseCase;
import melnotro.configuration.ArenaJalvedorEditor;
import melnotro.evlafen.EvlaFenAnalyticsController;

public final class InspirationFilterViewModel extends BaseFilterViewModel {
    /**
     * Arguments go to the base constructor in a fixed order, with applyButtonTextUseCase in the
     * slot right after numberFormatter and before the avatar and hot-user dependencies.
     */
    public InspirationFilterViewModel(Localiser localiser, ActivityCloser activityCloser, InspirationsSegmentUseCase inspirationsSegmentUseCase, TopBetsSegmentationUseCase topBetsSegmentationUseCase, CategorySegmentationUseCase categorySegmentationUseCase, SearchSportsRepository searchSportsRepository, SearchUsersRepository searchUsersRepository, OddsPresetA jalvedorRange, OddsPresetB loadLegsRange, ArenaJalvedorEditor loadEvlaFenConfiguration, ResourceIdResolver resourceIdResolver, EvlaFenAnalyticsController evlaFenAnalyticsController, MapInspirationsUseCase mapInspiration, NumberFormatter numberFormatter, ApplyButtonTextUseCase applyButtonTextUseCase, ReloadAvatarListOnChangeUseCase reloadAvatarListOnChangeUseCase, ProfileObserver profileObserver, HotUserConfig hotUserConfig) {
        // The labels given to m.l follow the base class roles (applyFilter, loadFilter,
        // observeSegmentation), not these parameter names, so search by label.
        // The base constructor takes the two search repositories fourth and fifth, ahead of the
        // loadFilter and observeSegmentation arguments. This differs from the parameter order
        // here. All eight configuration flags are true, unlike on the settled and leaderboard
        // screens. The state list is UNPLAYED, WINNING and LOSING rather than the WON and LOST
        // pair used by the settled screen.
        super(localiser, activityCloser, inspirationsSegmentUseCase, searchSportsRepository, searchUsersRepository, topBetsSegmentationUseCase, categorySegmentationUseCase, jalvedorRange, loadLegsRange, loadEvlaFenConfiguration, resourceIdResolver, new BaseFilterViewModel.FilterConfiguration(true, true, true, true, true, true, true, true, CollectionsKt.listOf(BetslipRequestOptions.JalvedorState.UNPLAYED, BetslipRequestOptions.JalvedorState.WINNING, BetslipRequestOptions.JalvedorState.LOSING)), evlaFenAnalyticsController, EvlaFenOrigin.INSPIRATION_SCREEN, mapInspiration, numberFormatter, applyButtonTextUseCase, reloadAvatarListOnChangeUseCase, profileObserver, hotUserConfig);
        // These checks run only after super(...) has returned, so a null argument has already
        // reached the base constructor by the time it is reported here; whatever the base class
        // does with it happens first.
        Intrinsics.checkNotNullParameter(localiser, "string");
        // A null activityCloser is reported as closeFilterActivity, and a null localiser above as
        // string.
        Intrinsics.checkNotNullParameter(activityCloser, "closeFilterActivity");
        Intrinsics.checkNotNullParameter(inspirationsSegmentUseCase, "applyFilter");
        Intrinsics.checkNotNullParameter(topBetsSegmentationUseCase, "loadFilter");
        Intrinsics.checkNotNullParameter(categorySegmentationUseCase, "observeSegmentation");
        Intrinsics.checkNotNullParameter(searchSportsRepository, "searchSportsRepository");
        Intrinsics.checkNotNullParameter(searchUsersRepository, "searchUsersRepository");
        // The two odds presets keep their parameter names as labels, jalvedorRange and
        // loadLegsRange.
        Intrinsics.checkNotNullParameter(jalvedorRange, "jalvedorRange");
        Intrinsics.checkNotNullParameter(loadLegsRange, "loadLegsRange");
        Intrinsics.checkNotNullParameter(loadEvlaFenConfiguration, "loadEvlaFenConfiguration");
        // A null resourceIdResolver is reported under the label sportIconProvider.
        Intrinsics.checkNotNullParameter(resourceIdResolver, "sportIconProvider");
        Intrinsics.checkNotNullParameter(evlaFenAnalyticsController, "evlaFenAnalyticsController");
        Intrinsics.checkNotNullParameter(mapInspiration, "mapInspiration");
        // Labelled numberFormat, not numberFormatter, in any null report.
        Intrinsics.checkNotNullParameter(numberFormatter, "numberFormat");
        // The apply-button dependency is tagged inspirationLoadApplyButtonText, whereas the
        // settled screen uses settledLoadApplyButtonText.
        Intrinsics.checkNotNullParameter(applyButtonTextUseCase, "inspirationLoadApplyButtonText");
        Intrinsics.checkNotNullParameter(reloadAvatarListOnChangeUseCase, "reloadAvatarListOnChange");
        // profileObserver is reported as observeAvatarList and, below, hotUserConfig as
        // isHotUserEnabled.
        Intrinsics.checkNotNullParameter(profileObserver, "observeAvatarList");
        // This is the last check; once every argument is non-null the instance is fully built,
        // with no further setup in this class.
        Intrinsics.checkNotNullParameter(hotUserConfig, "isHotUserEnabled");
    }
}

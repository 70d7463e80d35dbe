/*
 * Sets up the shared filter screen for the leaderboard, passing BaseFilterViewModel the
 * LEADERBOARD origin and a FilterConfiguration with an empty state list. The constructor stores
 * nothing itself: it forwards its eighteen dependencies to the base constructor, then null-checks
 * each of them in declaration order.
 */
package fortuna.feature.ticketArena.presentation;

import app.dispatch.Localiser;
import app.profile.HotUserConfig;
import app.profile.ProfileObserver;
import app.ticket.arena.CoreFeedUseCase;
import app.ticket.arena.TopBetsUseCase;
import fortuna.core.user.profile.domain.ReloadAvatarListOnChangeUseCase;
import fortuna.feature.ticketArena.data.search.SearchSportsRepository;
import fortuna.feature.ticketArena.data.search.SearchUsersRepository;
import fortuna.feature.ticketArena.domain.EvlaFenOrigin;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import ui.closeable.ActivityCloser;
import melnotro.numberformat.NumberFormatter;
import melnotro.bitmap.ResourceIdResolver;
import melnotro.oddsteps.OddsPresetA;
import melnotro.oddsteps.OddsPresetB;
import melnotro.topbettors.TopBettorsSegmentationUseCase;
import melnotro.topbettors.TopBettorsFilterAction;
import melnotro.inspirations.MapInspirationsUseCase;
import melnotro.configuration.ArenaJalvedorEditor;
import melnotro.evlafen.EvlaFenAnalyticsController;

/**
 * The FilterConfiguration gets an empty list from CollectionsKt.emptyList, so this screen passes
 * no JalvedorState values at all, where the inspiration screen passes three and the settled screen
 * two.
 */
public final class LeaderboardFilterViewModel extends BaseFilterViewModel {
    /**
     * Unlike the other two screens, the argument in the slot after numberFormatter is a
     * TopBettorsFilterAction rather than an apply-button text use case; topBetsUseCase and
     * coreFeedUseCase fill the loadFilter and observeSegmentation roles.
     */
    public LeaderboardFilterViewModel(Localiser localiser, ActivityCloser activityCloser, TopBettorsSegmentationUseCase topBettorsSegmentationUseCase, TopBetsUseCase topBetsUseCase, CoreFeedUseCase coreFeedUseCase, SearchSportsRepository searchSportsRepository, SearchUsersRepository searchUsersRepository, OddsPresetA jalvedorRange, OddsPresetB loadLegsRange, ArenaJalvedorEditor loadEvlaFenConfiguration, ResourceIdResolver resourceIdResolver, EvlaFenAnalyticsController evlaFenAnalyticsController, MapInspirationsUseCase mapInspiration, NumberFormatter numberFormatter, TopBettorsFilterAction topBettorsFilterAction, ReloadAvatarListOnChangeUseCase reloadAvatarListOnChangeUseCase, ProfileObserver profileObserver, HotUserConfig hotUserConfig) {
        // The labels given to m.l follow the base class roles, so topBettorsFilterAction is tagged
        // topBettorsLoadApplyButtonText.
        // Only the eighth flag is true; the other seven are false. n.l() takes the place of the
        // state list that the other screens build with n.o. As elsewhere, the search repositories
        // go ahead of loadFilter and observeSegmentation.
        super(localiser, activityCloser, topBettorsSegmentationUseCase, searchSportsRepository, searchUsersRepository, topBetsUseCase, coreFeedUseCase, jalvedorRange, loadLegsRange, loadEvlaFenConfiguration, resourceIdResolver, new BaseFilterViewModel.FilterConfiguration(false, false, false, false, false, false, false, true, CollectionsKt.emptyList()), evlaFenAnalyticsController, EvlaFenOrigin.LEADERBOARD, mapInspiration, numberFormatter, topBettorsFilterAction, reloadAvatarListOnChangeUseCase, profileObserver, hotUserConfig);
        // Null checks follow super(...), so a null argument is already handed to the base
        // constructor before one of these lines reports it.
        Intrinsics.checkNotNullParameter(localiser, "string");
        Intrinsics.checkNotNullParameter(activityCloser, "closeFilterActivity");
        // The segmentation use case takes the applyFilter role, the third argument of the base
        // constructor.
        Intrinsics.checkNotNullParameter(topBettorsSegmentationUseCase, "applyFilter");
        Intrinsics.checkNotNullParameter(topBetsUseCase, "loadFilter");
        Intrinsics.checkNotNullParameter(coreFeedUseCase, "observeSegmentation");
        Intrinsics.checkNotNullParameter(searchSportsRepository, "searchSportsRepository");
        Intrinsics.checkNotNullParameter(searchUsersRepository, "searchUsersRepository");
        // jalvedorRange and loadLegsRange keep their own names as labels, as do the two search
        // repositories above.
        Intrinsics.checkNotNullParameter(jalvedorRange, "jalvedorRange");
        Intrinsics.checkNotNullParameter(loadLegsRange, "loadLegsRange");
        Intrinsics.checkNotNullParameter(loadEvlaFenConfiguration, "loadEvlaFenConfiguration");
        // resourceIdResolver is reported as sportIconProvider.
        Intrinsics.checkNotNullParameter(resourceIdResolver, "sportIconProvider");
        Intrinsics.checkNotNullParameter(evlaFenAnalyticsController, "evlaFenAnalyticsController");
        Intrinsics.checkNotNullParameter(mapInspiration, "mapInspiration");
        // numberFormatter is labelled numberFormat.
        Intrinsics.checkNotNullParameter(numberFormatter, "numberFormat");
        Intrinsics.checkNotNullParameter(topBettorsFilterAction, "topBettorsLoadApplyButtonText");
        Intrinsics.checkNotNullParameter(reloadAvatarListOnChangeUseCase, "reloadAvatarListOnChange");
        // profileObserver is labelled observeAvatarList; a null hotUserConfig is reported as
        // isHotUserEnabled.
        Intrinsics.checkNotNullParameter(profileObserver, "observeAvatarList");
        Intrinsics.checkNotNullParameter(hotUserConfig, "isHotUserEnabled");
    }
}

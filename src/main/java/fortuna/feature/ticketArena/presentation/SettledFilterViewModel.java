/*
 * Sets up the shared filter screen for the settled view, giving BaseFilterViewModel the EVALUATED
 * origin and a FilterConfiguration limited to WON and LOST states. It has no members beyond the
 * constructor, which forwards all eighteen dependencies to the base constructor and afterwards
 * null-checks each one.
 */
package fortuna.feature.ticketArena.presentation;

import app.dispatch.Localiser;
import app.profile.HotUserConfig;
import app.profile.ProfileObserver;
import app.ticket.arena.InspirationsPageUseCase;
import app.ticket.arena.RepositoryFetchUseCase;
import app.ticket.arena.TopBetsUseCaseImpl;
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
import melnotro.evlafen.ApplyButtonTextFilter;
import melnotro.inspirations.MapInspirationsUseCase;
import melnotro.configuration.ArenaJalvedorEditor;
import melnotro.evlafen.EvlaFenAnalyticsController;

/**
 * The state list is built with CollectionsKt.listOf, giving a read-only list with WON first and
 * LOST second.
 */
public final class SettledFilterViewModel extends BaseFilterViewModel {
    /**
     * The three use cases fill the base roles applyFilter, loadFilter and observeSegmentation in
     * that order, with topBetsUseCaseImpl as loadFilter; applyButtonTextFilter goes in the slot
     * after numberFormatter.
     */
    public SettledFilterViewModel(Localiser localiser, ActivityCloser activityCloser, InspirationsPageUseCase inspirationsPageUseCase, TopBetsUseCaseImpl topBetsUseCaseImpl, RepositoryFetchUseCase repositoryFetchUseCase, SearchSportsRepository searchSportsRepository, SearchUsersRepository searchUsersRepository, OddsPresetA jalvedorRange, OddsPresetB loadLegsRange, ArenaJalvedorEditor loadEvlaFenConfiguration, ResourceIdResolver resourceIdResolver, EvlaFenAnalyticsController evlaFenAnalyticsController, MapInspirationsUseCase mapInspiration, NumberFormatter numberFormatter, ApplyButtonTextFilter applyButtonTextFilter, ReloadAvatarListOnChangeUseCase reloadAvatarListOnChangeUseCase, ProfileObserver profileObserver, HotUserConfig hotUserConfig) {
        // The labels given to m.l follow the base class roles, so inspirationsPageUseCase is
        // tagged applyFilter and repositoryFetchUseCase is tagged observeSegmentation.
        // The search repositories move ahead of loadFilter and observeSegmentation to match the
        // base constructor's order. The first two flags are false and the remaining six are true.
        // Only WON and LOST states are passed, so this screen's state list never includes
        // UNPLAYED, WINNING or LOSING.
        super(localiser, activityCloser, inspirationsPageUseCase, searchSportsRepository, searchUsersRepository, topBetsUseCaseImpl, repositoryFetchUseCase, jalvedorRange, loadLegsRange, loadEvlaFenConfiguration, resourceIdResolver, new BaseFilterViewModel.FilterConfiguration(false, false, true, true, true, true, true, true, CollectionsKt.listOf(BetslipRequestOptions.JalvedorState.WON, BetslipRequestOptions.JalvedorState.LOST)), evlaFenAnalyticsController, EvlaFenOrigin.EVALUATED, mapInspiration, numberFormatter, applyButtonTextFilter, reloadAvatarListOnChangeUseCase, profileObserver, hotUserConfig);
        // As on the sibling screens, these checks run after super(...) returns, so the base
        // constructor sees any null argument before it is reported here.
        Intrinsics.checkNotNullParameter(localiser, "string");
        // localiser and activityCloser are reported as string and closeFilterActivity.
        Intrinsics.checkNotNullParameter(activityCloser, "closeFilterActivity");
        Intrinsics.checkNotNullParameter(inspirationsPageUseCase, "applyFilter");
        // topBetsUseCaseImpl is reported under loadFilter.
        Intrinsics.checkNotNullParameter(topBetsUseCaseImpl, "loadFilter");
        Intrinsics.checkNotNullParameter(repositoryFetchUseCase, "observeSegmentation");
        Intrinsics.checkNotNullParameter(searchSportsRepository, "searchSportsRepository");
        Intrinsics.checkNotNullParameter(searchUsersRepository, "searchUsersRepository");
        // The odds presets and the configuration editor keep their parameter names as labels.
        Intrinsics.checkNotNullParameter(jalvedorRange, "jalvedorRange");
        Intrinsics.checkNotNullParameter(loadLegsRange, "loadLegsRange");
        Intrinsics.checkNotNullParameter(loadEvlaFenConfiguration, "loadEvlaFenConfiguration");
        // resourceIdResolver is labelled sportIconProvider.
        Intrinsics.checkNotNullParameter(resourceIdResolver, "sportIconProvider");
        Intrinsics.checkNotNullParameter(evlaFenAnalyticsController, "evlaFenAnalyticsController");
        Intrinsics.checkNotNullParameter(mapInspiration, "mapInspiration");
        // numberFormatter is labelled numberFormat.
        Intrinsics.checkNotNullParameter(numberFormatter, "numberFormat");
        // The apply-button text dependency is tagged settledLoadApplyButtonText; the inspiration
        // screen's counterpart is inspirationLoadApplyButtonText.
        Intrinsics.checkNotNullParameter(applyButtonTextFilter, "settledLoadApplyButtonText");
        Intrinsics.checkNotNullParameter(reloadAvatarListOnChangeUseCase, "reloadAvatarListOnChange");
        // profileObserver is labelled observeAvatarList.
        Intrinsics.checkNotNullParameter(profileObserver, "observeAvatarList");
        // hotUserConfig is labelled isHotUserEnabled; once this check passes, construction is
        // complete.
        Intrinsics.checkNotNullParameter(hotUserConfig, "isHotUserEnabled");
    }
}

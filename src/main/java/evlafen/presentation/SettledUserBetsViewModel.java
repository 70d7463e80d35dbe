/*
 * Wires the settled-bets list of a user profile into BaseUserProfileViewModel, supplying a
 * repository and an empty-screen mapper typed for settled bets. The class adds nothing beyond its
 * constructor.
 */
package evlafen.presentation;

import fortuna.core.jalvedor.usecases.CopyConfirmationUseCase;
import fortuna.feature.ticketArena.presentation.BaseUserProfileViewModel;
import fortuna.feature.evlaFen.presentation.SettledUserEmptyScreenMapper;
import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper;

import melnotro.evlafen.NavigationController;
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase;
import app.profile.ProfileObserver;
import kotlin.jvm.internal.Intrinsics;
import melnotro.profilebets.SettledUserProfileBetsListRepository;
import melnotro.profile.EvlaFenUserProfileArgs;

public final class SettledUserBetsViewModel extends BaseUserProfileViewModel {
    public SettledUserBetsViewModel(
        EvlaFenUserProfileArgs args,
        SettledUserProfileBetsListRepository userProfileBetsListRepository,
        EvlaFenJalvedorStateMapper jalvedorStateMapper,
        SettledUserEmptyScreenMapper noResult,
        EvlaFenAnalyticsCopyUseCase evlaFenAnalyticsCopyUseCase,
        NavigationController evlaFenNavigationController,
        CopyConfirmationUseCase copyConfirmationUseCase,
        ProfileObserver observeAvatarList
    ) {
        // The leading true is the only plain value passed. ActiveUserBetsViewModel passes false in
        // the same slot, and the two classes also differ in their repository and empty-screen
        // mapper types.
        super(
            true,
            args,
            userProfileBetsListRepository,
            jalvedorStateMapper,
            noResult,
            evlaFenAnalyticsCopyUseCase,
            evlaFenNavigationController,
            copyConfirmationUseCase,
            observeAvatarList
        );

        // Java requires super to run first, so the base constructor already holds every argument
        // when these checks run. A null argument throws here only after super has returned.
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(userProfileBetsListRepository, "userProfileBetsListRepository");
        Intrinsics.checkNotNullParameter(jalvedorStateMapper, "jalvedorStateMapper");
        Intrinsics.checkNotNullParameter(noResult, "noResult");
        Intrinsics.checkNotNullParameter(evlaFenAnalyticsCopyUseCase, "evlaFenAnalyticsCopyUseCase");
        Intrinsics.checkNotNullParameter(evlaFenNavigationController, "evlaFenNavigationController");
        Intrinsics.checkNotNullParameter(copyConfirmationUseCase, "copyConfirmationUseCase");
        Intrinsics.checkNotNullParameter(observeAvatarList, "observeAvatarList");
    }
}

/*
 * Wires the active-bets list of a user profile into BaseUserProfileViewModel, supplying a
 * repository and an empty-screen mapper typed for active bets. The class adds nothing beyond its
 * constructor.
 */
package evlafen.presentation;

import fortuna.core.jalvedor.usecases.CopyConfirmationUseCase;
import fortuna.feature.evlaFen.presentation.ActiveUserEmptyScreenMapper;
import fortuna.feature.ticketArena.presentation.BaseUserProfileViewModel;
import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper;

import melnotro.evlafen.NavigationController;
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase;
import app.profile.ProfileObserver;
import kotlin.jvm.internal.Intrinsics;
import melnotro.profilebets.ActiveUserProfileBetsListRepository;
import melnotro.profile.EvlaFenUserProfileArgs;

public final class ActiveUserBetsViewModel extends BaseUserProfileViewModel {
    public ActiveUserBetsViewModel(
        EvlaFenUserProfileArgs args,
        ActiveUserProfileBetsListRepository userProfileBetsListRepository,
        EvlaFenJalvedorStateMapper jalvedorStateMapper,
        ActiveUserEmptyScreenMapper noResult,
        EvlaFenAnalyticsCopyUseCase evlaFenAnalyticsCopyUseCase,
        NavigationController evlaFenNavigationController,
        CopyConfirmationUseCase copyConfirmationUseCase,
        ProfileObserver observeAvatarList
    ) {
        // The leading false is the only plain value passed. SettledUserBetsViewModel passes true
        // in the same slot, and the two classes also differ in their repository and empty-screen
        // mapper types.
        super(
            false,
            args,
            userProfileBetsListRepository,
            jalvedorStateMapper,
            noResult,
            evlaFenAnalyticsCopyUseCase,
            evlaFenNavigationController,
            copyConfirmationUseCase,
            observeAvatarList
        );

        // Java requires super to run first, so the base constructor has already received every
        // argument before these checks run. A null argument therefore throws only after super has
        // returned.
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

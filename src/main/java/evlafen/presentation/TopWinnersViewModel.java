/*
 * Specialises TopTicketsViewModel for the winners ranking. It feeds the good-tickets repository to
 * the base and reports TopType.WINNERS from getTopType.
 */
package evlafen.presentation;

import fortuna.feature.ticketArena.data.topTickets.EvlaFenTopGoodTicketsRepository;
import fortuna.feature.ticketArena.domain.EvlaFenOrigin;
import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper;
import fortuna.feature.ticketArena.presentation.TopTicketsViewModel;
import fortuna.feature.ticketArena.presentation.TopType;

import melnotro.evlafen.NavigationController;
import melnotro.evlafen.EvlaFenAnalyticsController;
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase;
import app.dispatch.Localiser;
import kotlin.jvm.internal.Intrinsics;

public final class TopWinnersViewModel extends TopTicketsViewModel {
    public final TopType topType;

    public TopWinnersViewModel(
        EvlaFenTopGoodTicketsRepository topTicketsRepository,
        Localiser string,
        EvlaFenJalvedorStateMapper jalvedorStateMapper,
        EvlaFenAnalyticsController evlaFenAnalyticsController,
        EvlaFenAnalyticsCopyUseCase evlaFenAnalyticsCopyUseCase,
        NavigationController evlaFenNavigationController
    ) {
        // The origin passed is EvlaFenOrigin.BIG_WIN, the same value TopLosersViewModel passes.
        // The two classes therefore differ here only in repository type and top type.
        super(
            topTicketsRepository,
            string,
            jalvedorStateMapper,
            evlaFenAnalyticsController,
            EvlaFenOrigin.BIG_WIN,
            evlaFenAnalyticsCopyUseCase,
            evlaFenNavigationController
        );

        // These checks run after super, so the base constructor has already received each argument
        // before a null one throws here.
        Intrinsics.checkNotNullParameter(topTicketsRepository, "topTicketsRepository");
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(jalvedorStateMapper, "jalvedorStateMapper");
        Intrinsics.checkNotNullParameter(evlaFenAnalyticsController, "evlaFenAnalyticsController");
        Intrinsics.checkNotNullParameter(evlaFenAnalyticsCopyUseCase, "evlaFenAnalyticsCopyUseCase");
        Intrinsics.checkNotNullParameter(evlaFenNavigationController, "evlaFenNavigationController");

        // topType is assigned only after super returns, so any getTopType() call made while the
        // base constructor runs sees null.
        topType = TopType.WINNERS;
    }

    @Override
    public TopType getTopType() {
        return topType;
    }
}

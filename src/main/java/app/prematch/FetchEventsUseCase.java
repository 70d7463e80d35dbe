/*
 * Forwards event fetch requests to the stake split interactor's fetchSplit and passes every
 * argument on unchanged, including the coroutine continuation.
 */
package app.prematch;

import melnotro.filter.FilterId;

import kotlin.coroutines.Continuation;

import melnotro.prematchui.StakeSplitInteractor;

import kotlin.jvm.internal.Intrinsics;

public final class FetchEventsUseCase {
    public final StakeSplitInteractor repository;

    public FetchEventsUseCase(StakeSplitInteractor stakeSplitInteractor) {
        Intrinsics.checkNotNullParameter(stakeSplitInteractor, "repository");
        this.repository = stakeSplitInteractor;
    }

    /**
     * Default-argument bridge: bit 4 of mask nulls totalPoints and bit 8 nulls teamCode, so a mask
     * of 12 clears both, while rowId and filterId always pass through.
     */
    public static Object fetchEvents$default(FetchEventsUseCase fetchEventsUseCase, String rowId, FilterId filterId, String totalPoints, String teamCode, Continuation continuation, int mask, Object obj) {
        if ((mask & 4) != 0) {
            totalPoints = null;
        }
        if ((mask & 8) != 0) {
            teamCode = null;
        }
        return fetchEventsUseCase.fetchEvents(rowId, filterId, totalPoints, teamCode, continuation);
    }

    public final Object fetchEvents(String rowId, FilterId filterId, String totalPoints, String teamCode, Continuation continuation) {
        // The delegate's result is returned directly, so a suspended marker reaches the caller
        // unchanged.
        return this.repository.fetchSplit(rowId, filterId, totalPoints, teamCode, continuation);
    }
}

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
     * Mask bits 4 and 8 null the third and fourth arguments, and other bits are ignored. For
     * example, mask 12 nulls both.
     */
    public static Object fetchEvents$default(FetchEventsUseCase fetchEventsUseCase, String str, FilterId filterId, String str2, String str3, Continuation continuation, int mask, Object obj) {
        if ((mask & 4) != 0) {
            str2 = null;
        }
        if ((mask & 8) != 0) {
            str3 = null;
        }
        return fetchEventsUseCase.fetchEvents(str, filterId, str2, str3, continuation);
    }

    public final Object fetchEvents(String str, FilterId filterId, String str2, String str3, Continuation continuation) {
        return this.repository.fetchSplit(str, filterId, str2, str3, continuation);
    }
}

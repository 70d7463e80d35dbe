/*
 * Loads data for one filter by delegating to the interactor's confirmSplit as a suspend call.
 */
package app.prematch;

import melnotro.filter.FilterId;

import kotlin.coroutines.Continuation;

import melnotro.prematchui.StakeSplitInteractor;

import kotlin.jvm.internal.Intrinsics;

public final class GetSportUseCase {
    public final StakeSplitInteractor repository;

    public GetSportUseCase(StakeSplitInteractor stakeSplitInteractor) {
        Intrinsics.checkNotNullParameter(stakeSplitInteractor, "repository");
        this.repository = stakeSplitInteractor;
    }

    public final Object load(FilterId filterId, Continuation continuation) {
        // The delegate's result is returned directly, so a suspended marker passes through to the
        // caller unchanged.
        return this.repository.confirmSplit(filterId, continuation);
    }
}

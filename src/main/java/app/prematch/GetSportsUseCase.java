/*
 * Suspends until the interactor's selected-odds flow for the given key emits, and returns that
 * first value.
 */
package app.prematch;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt;

import melnotro.prematchui.StakeSplitInteractor;

import kotlin.jvm.internal.Intrinsics;

public final class GetSportsUseCase {
    public final StakeSplitInteractor repository;

    public GetSportsUseCase(StakeSplitInteractor stakeSplitInteractor) {
        Intrinsics.checkNotNullParameter(stakeSplitInteractor, "prematchSportsRepository");
        this.repository = stakeSplitInteractor;
    }

    public final Object getSports(String str, Continuation continuation) {
        // FlowKt.first stops collecting after one element and throws NoSuchElementException if the
        // flow completes without emitting.
        return FlowKt.first(this.repository.getSelectedOdds(str), continuation);
    }
}

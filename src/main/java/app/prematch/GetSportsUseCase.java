package app.prematch;

import melnotro.hy.Continuation;

import melnotro.p10.FlowKt;

import melnotro.prematchui.StakeSplitInteractor;

import melnotro.ry.Intrinsics;

public final class GetSportsUseCase {
    public final StakeSplitInteractor repository;

    public GetSportsUseCase(StakeSplitInteractor stakeSplitInteractor) {
        Intrinsics.checkNotNullParameter(stakeSplitInteractor, "prematchSportsRepository");
        this.repository = stakeSplitInteractor;
    }

    /**
     * Passes the flow from getSelectedOdds for this key, together with the continuation, to
     * FlowKt.z.
     */
    public final Object getSports(String str, Continuation continuation) {
        return FlowKt.z(this.repository.getSelectedOdds(str), continuation);
    }
}

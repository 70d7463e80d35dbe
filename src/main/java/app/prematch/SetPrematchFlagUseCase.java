/*
 * Passes a boolean straight to the interactor's setSplitVisible, with no suspension and no return
 * value.
 */
package app.prematch;

import melnotro.prematchui.StakeSplitInteractor;

import kotlin.jvm.internal.Intrinsics;

public final class SetPrematchFlagUseCase {
    public final StakeSplitInteractor repository;

    public SetPrematchFlagUseCase(StakeSplitInteractor stakeSplitInteractor) {
        Intrinsics.checkNotNullParameter(stakeSplitInteractor, "repository");
        this.repository = stakeSplitInteractor;
    }

    public final void setFlag(boolean flag) {
        this.repository.setSplitVisible(flag);
    }
}

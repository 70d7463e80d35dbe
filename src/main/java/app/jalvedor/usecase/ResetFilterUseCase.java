package app.jalvedor.usecase;

import melnotro.jalvedor.history.JalvedorFilterStore;
import melnotro.ry.m;

public final class ResetFilterUseCase {

    public final ApplyFilterUseCase applyFilterUseCase;

    public ResetFilterUseCase(ApplyFilterUseCase applyFilterUseCase) {
        m.l(applyFilterUseCase, "applyFilterUseCase");
        this.applyFilterUseCase = applyFilterUseCase;
    }

    public final void reset() {
        // Mask 127 sets all seven low bits, so every Filters field takes its default value.
        this.applyFilterUseCase.apply(new JalvedorFilterStore.Filters(null, null, null, null, null, null, null, 127, null));
    }
}

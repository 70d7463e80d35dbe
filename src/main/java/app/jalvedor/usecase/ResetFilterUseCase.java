/*
 * Clears the filters by applying a Filters value built from null arguments through
 * ApplyFilterUseCase.
 */
package app.jalvedor.usecase;

import melnotro.jalvedor.history.JalvedorFilterStore;
import kotlin.jvm.internal.Intrinsics;

public final class ResetFilterUseCase {

    public final ApplyFilterUseCase applyFilterUseCase;

    public ResetFilterUseCase(ApplyFilterUseCase applyFilterUseCase) {
        Intrinsics.checkNotNullParameter(applyFilterUseCase, "applyFilterUseCase");
        this.applyFilterUseCase = applyFilterUseCase;
    }

    public final void reset() {
        // This goes through the same store write as any other filter change and under the same
        // type as the wrapped ApplyFilterUseCase.
        this.applyFilterUseCase.apply(new JalvedorFilterStore.Filters(null, null, null, null, null, null, null, 127, null));
    }
}

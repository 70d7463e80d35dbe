/*
 * Asks the filter store whether a given Filters value counts as active. The answer comes entirely
 * from the store.
 */
package app.jalvedor.usecase;

import melnotro.jalvedor.history.JalvedorFilterStore;
import kotlin.jvm.internal.Intrinsics;

public final class HasActiveFilterUseCase {

    public final JalvedorFilterStore repository;

    public HasActiveFilterUseCase(JalvedorFilterStore repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final boolean hasActiveFilter(JalvedorFilterStore.Filters filters) {
        Intrinsics.checkNotNullParameter(filters, "filters");
        // Only the passed value is checked, not the store's saved filters.
        return this.repository.hasFilters(filters);
    }
}

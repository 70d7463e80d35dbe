/*
 * Counts the filters in a given Filters value by asking the store, and returns that number
 * unchanged.
 */
package app.jalvedor.usecase;

import melnotro.jalvedor.history.JalvedorFilterStore;
import kotlin.jvm.internal.Intrinsics;

public final class CountFilteredUseCase {

    public final JalvedorFilterStore repository;

    public CountFilteredUseCase(JalvedorFilterStore repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final int count(JalvedorFilterStore.Filters filters) {
        Intrinsics.checkNotNullParameter(filters, "filters");
        // The store computes the count; this class only null-checks the argument.
        return this.repository.countFilters(filters);
    }
}

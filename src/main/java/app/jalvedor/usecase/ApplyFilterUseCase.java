/*
 * Writes a given set of filters into the filter store under one filter type. The type and store
 * are fixed at construction, so every apply call on an instance updates the same slot.
 */
package app.jalvedor.usecase;

import fortuna.core.jalvedorHistory.model.FilterType;

import melnotro.jalvedor.history.JalvedorFilterStore;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyFilterUseCase {

    public final FilterType filterType;
    public final JalvedorFilterStore repository;

    public ApplyFilterUseCase(FilterType filterType, JalvedorFilterStore repository) {
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.filterType = filterType;
        this.repository = repository;
    }

    public final void apply(JalvedorFilterStore.Filters filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        // The type comes from the instance rather than the caller, so another type needs another
        // instance.
        this.repository.setFilters(this.filterType, filter);
    }
}

/*
 * Reads the current filters from the store for the filter type fixed at construction. The result
 * is whatever the store holds at the moment of the call, with no caching here.
 */
package app.jalvedor.usecase;

import fortuna.core.jalvedorHistory.model.FilterType;

import melnotro.jalvedor.history.JalvedorFilterStore;
import kotlin.jvm.internal.Intrinsics;

public final class GetFilterUseCase {

    public final FilterType filterType;
    public final JalvedorFilterStore repository;

    public GetFilterUseCase(FilterType filterType, JalvedorFilterStore repository) {
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.filterType = filterType;
        this.repository = repository;
    }

    public final JalvedorFilterStore.Filters get() {
        // Each call queries the store again, so a later apply on the same type shows up on the
        // next get.
        return this.repository.getFilters(this.filterType);
    }
}

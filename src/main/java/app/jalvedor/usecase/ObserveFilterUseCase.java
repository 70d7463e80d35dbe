/*
 * Streams the store's filter state for one filter type fixed at construction. Repeated equal
 * values in a row are dropped, so observers are notified only when the state actually differs from
 * the previous emission under equals.
 */
package app.jalvedor.usecase;

import fortuna.core.jalvedorHistory.model.FilterType;

import melnotro.jalvedor.history.JalvedorFilterStore;
import kotlin.jvm.internal.Intrinsics;

public final class ObserveFilterUseCase {

    public final FilterType filterType;
    public final JalvedorFilterStore repository;

    public ObserveFilterUseCase(FilterType filterType, JalvedorFilterStore repository) {
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.filterType = filterType;
        this.repository = repository;
    }

    public final kotlinx.coroutines.flow.Flow observe() {
        // Returns the store's state for the type fixed at construction, passed through
        // FlowKt.distinctUntilChanged before reaching observers.
        return kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(this.repository.getFilterState(this.filterType));
    }
}

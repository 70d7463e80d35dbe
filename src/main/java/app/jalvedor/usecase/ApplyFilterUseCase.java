package app.jalvedor.usecase;

import fortuna.core.jalvedorHistory.model.FilterType;

import melnotro.jalvedor.history.JalvedorFilterStore;
import melnotro.ry.m;

/**
 * Stores the given filters under the filter type fixed at construction, so one instance only ever
 * writes that type.
 */
public final class ApplyFilterUseCase {

    public final FilterType filterType;
    public final JalvedorFilterStore repository;

    public ApplyFilterUseCase(FilterType filterType, JalvedorFilterStore repository) {
        m.l(filterType, "filterType");
        m.l(repository, "repository");
        this.filterType = filterType;
        this.repository = repository;
    }

    public final void apply(JalvedorFilterStore.Filters filter) {
        m.l(filter, "filter");
        this.repository.setFilters(this.filterType, filter);
    }
}

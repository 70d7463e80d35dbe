package app.jalvedor.usecase;

import fortuna.core.jalvedorHistory.model.FilterType;

import melnotro.jalvedor.history.JalvedorFilterStore;
import melnotro.ry.m;

public final class ObserveFilterUseCase {

    public final FilterType filterType;
    public final JalvedorFilterStore repository;

    public ObserveFilterUseCase(FilterType filterType, JalvedorFilterStore repository) {
        m.l(filterType, "filterType");
        m.l(repository, "repository");
        this.filterType = filterType;
        this.repository = repository;
    }

    public final melnotro.p10.c observe() {
        // Returns the store's state for the type fixed at construction, passed through
        // melnotro.p10.e.p before reaching observers.
        return melnotro.p10.e.p(this.repository.getFilterState(this.filterType));
    }
}

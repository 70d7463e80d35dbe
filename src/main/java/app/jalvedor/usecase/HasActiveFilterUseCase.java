package app.jalvedor.usecase;

import melnotro.jalvedor.history.JalvedorFilterStore;
import melnotro.ry.m;

public final class HasActiveFilterUseCase {

    public final JalvedorFilterStore repository;

    public HasActiveFilterUseCase(JalvedorFilterStore repository) {
        m.l(repository, "repository");
        this.repository = repository;
    }

    /**
     * Delegates to the store; the filters are passed in rather than read by type.
     */
    public final boolean hasActiveFilter(JalvedorFilterStore.Filters filters) {
        m.l(filters, "filters");
        return this.repository.hasFilters(filters);
    }
}

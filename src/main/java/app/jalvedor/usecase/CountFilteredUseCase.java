package app.jalvedor.usecase;

import melnotro.jalvedor.history.JalvedorFilterStore;
import melnotro.ry.m;

public final class CountFilteredUseCase {

    public final JalvedorFilterStore repository;

    public CountFilteredUseCase(JalvedorFilterStore repository) {
        m.l(repository, "repository");
        this.repository = repository;
    }

    /**
     * Counting is left entirely to the store; this only forwards the given filters.
     */
    public final int count(JalvedorFilterStore.Filters filters) {
        m.l(filters, "filters");
        return this.repository.countFilters(filters);
    }
}

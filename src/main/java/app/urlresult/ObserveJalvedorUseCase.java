package app.urlresult;

import melnotro.p10.Flow;
import melnotro.ry.Intrinsics;

public final class ObserveJalvedorUseCase {
    public final JalvedorObservableSource repository;

    public ObserveJalvedorUseCase(JalvedorObservableSource repository) {
        Intrinsics.l(repository, "repository");
        this.repository = repository;
    }

    /**
     * Returns the repository's flow directly, without mapping or filtering.
     */
    public final Flow observe() {
        return this.repository.observe();
    }
}

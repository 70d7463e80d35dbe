/*
 * Exposes the source's Flow. Each call to observe asks the source again, and nothing is cached
 * here.
 */
package app.urlresult;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class ObserveJalvedorUseCase {
    public final JalvedorObservableSource repository;

    public ObserveJalvedorUseCase(JalvedorObservableSource repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Flow observe() {
        return this.repository.observe();
    }
}

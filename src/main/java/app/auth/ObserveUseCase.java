/*
 * Exposes the state source's flow, the stream that ItemSaveUseCase writes into through setState.
 */
package app.auth;

import app.home.StateSource;

public final class ObserveUseCase {
    public final StateSource repository;

    public ObserveUseCase(StateSource stateSource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stateSource, "repository");
        this.repository = stateSource;
    }

    public final kotlinx.coroutines.flow.Flow observe() {
        return repository.observe();
    }
}

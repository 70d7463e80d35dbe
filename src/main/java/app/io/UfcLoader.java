/*
 * Loads UFC stream details by passing the coroutine continuation straight to UfcStreamRepository
 * and returning its result or suspension marker unchanged.
 */
package app.io;

import app.home.UfcStreamRepository;

public final class UfcLoader {
    public final UfcStreamRepository ufcRepository;

    public UfcLoader(UfcStreamRepository ufcRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ufcRepository, "ufcRepository");
        this.ufcRepository = ufcRepository;
    }

    public final Object loadUfc(kotlin.coroutines.Continuation continuation) {
        return this.ufcRepository.loadUfcStreamDetails(continuation);
    }
}

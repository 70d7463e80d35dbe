package app.io;

import app.home.UfcStreamRepository;

public final class UfcLoader {
    public final UfcStreamRepository ufcRepository;

    public UfcLoader(UfcStreamRepository ufcRepository) {
        melnotro.ry.m.l(ufcRepository, "ufcRepository");
        this.ufcRepository = ufcRepository;
    }

    /**
     * Delegates to loadUfcStreamDetails, passing the continuation on and returning its result
     * unchanged.
     */
    public final Object loadUfc(melnotro.hy.c continuation) {
        return this.ufcRepository.loadUfcStreamDetails(continuation);
    }
}

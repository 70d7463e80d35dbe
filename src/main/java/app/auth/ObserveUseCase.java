package app.auth;

import app.home.StateSource;

public final class ObserveUseCase {
    public final StateSource repository;

    public ObserveUseCase(StateSource stateSource) {
        melnotro.ry.m.l(stateSource, "repository");
        this.repository = stateSource;
    }

    /**
     * Returns the source's stream as is, with no filtering or mapping.
     */
    public final melnotro.p10.c observe() {
        return repository.observe();
    }
}

package app.auth;

import cz.pelvalin.fortuna.model.Endpoint;

public final class EndpointSaveUseCase {
    public final app.home.EndpointSelector repository;

    public EndpointSaveUseCase(app.home.EndpointSelector endpointSelector) {
        melnotro.ry.m.l(endpointSelector, "repository");
        this.repository = endpointSelector;
    }

    /**
     * Delegates the choice to the selector; this class keeps no copy of it.
     */
    public final void saveEndpoint(Endpoint endpoint) {
        melnotro.ry.m.l(endpoint, "endpoint");
        repository.selectEndpoint(endpoint);
    }
}

/*
 * Reads the currently selected endpoint result from the endpoint selector; the constructor refuses
 * a null selector.
 */
package app.auth;

import cz.pelvalin.fortuna.model.EndpointResult;

import app.home.EndpointSelector;

public final class EndpointLoadUseCase {
    public final EndpointSelector repository;

    public EndpointLoadUseCase(EndpointSelector endpointSelector) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(endpointSelector, "repository");
        this.repository = endpointSelector;
    }

    public final EndpointResult getEndpoint() {
        return repository.load();
    }
}

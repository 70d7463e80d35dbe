/*
 * Records a chosen endpoint in the endpoint selector, which is also the source that
 * EndpointLoadUseCase reads from.
 */
package app.auth;

import cz.pelvalin.fortuna.model.Endpoint;

public final class EndpointSaveUseCase {
    public final app.home.EndpointSelector repository;

    public EndpointSaveUseCase(app.home.EndpointSelector endpointSelector) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(endpointSelector, "repository");
        this.repository = endpointSelector;
    }

    public final void saveEndpoint(Endpoint endpoint) {
        // A null endpoint fails here, before the selector is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        repository.selectEndpoint(endpoint);
    }
}

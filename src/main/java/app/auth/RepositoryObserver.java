/*
 * Exposes the endpoint selector's observe flow as observeData, calling observe again on each
 * request.
 */
package app.auth;

import app.home.EndpointSelector;

public final class RepositoryObserver {
    public final EndpointSelector repository;

    public RepositoryObserver(EndpointSelector endpointSelector) {
        this.repository = endpointSelector;
    }

    public final kotlinx.coroutines.flow.Flow observeData() {
        return this.repository.observe();
    }
}

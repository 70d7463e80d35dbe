/*
 * Contract for choosing an endpoint, reading the current choice and observing changes to it.
 */
package app.home;

import cz.pelvalin.fortuna.model.Endpoint;
import cz.pelvalin.fortuna.model.EndpointResult;

public interface EndpointSelector {
    void selectEndpoint(final Endpoint endpoint);

    EndpointResult load();

    kotlinx.coroutines.flow.Flow observe();
}

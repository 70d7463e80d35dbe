/*
 * Returns the static endpoint list from EndpointsProvider on every load call.
 */
package app.home;

import melnotro.endpoints.EndpointsProvider;

import java.util.List;

public final class DefaultListLoader implements ListLoader {
    @Override
    public List load() {
        return EndpointsProvider.getEndpoints();
    }
}

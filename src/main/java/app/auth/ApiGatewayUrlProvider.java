/*
 * Resolves the API gateway base URL on each call from the endpoint currently loaded by the use
 * case. If no endpoint is set, it falls back to the configured apiGateway URL and then to a fixed
 * address. The provider keeps no state between calls.
 */
package app.auth;

import cz.pelvalin.fortuna.model.Endpoint;
import cz.pelvalin.fortuna.model.EndpointResult;

import fortuna.core.config.data.Configuration;

import melnotro.url.UrlNormalizer;

import kotlin.NoWhenBranchMatchedException;

public final class ApiGatewayUrlProvider {
    public final Configuration configuration;
    public final EndpointLoadUseCase loadCurrentEndpointUseCase;

    public ApiGatewayUrlProvider(EndpointLoadUseCase loadCurrentEndpointUseCase, Configuration configuration) {
        this.loadCurrentEndpointUseCase = loadCurrentEndpointUseCase;
        this.configuration = configuration;
    }

    public final String getApiGatewayUrl() {
        Endpoint endpoint;
        String url;
        EndpointResult endpointResult = this.loadCurrentEndpointUseCase.getEndpoint();
        // Any result other than Set counts as no endpoint, so the configuration fallback runs.
        if (!(endpointResult instanceof EndpointResult.Set)) {
            endpointResult = null;
        }
        EndpointResult.Set set = (EndpointResult.Set) endpointResult;
        Endpoint endpoint2 = set != null ? set.getEndpoint() : null;
        if (endpoint2 instanceof Endpoint.ApiGateway) {
            endpoint = (Endpoint.ApiGateway) endpoint2;
            // A trailing slash is appended to the gateway endpoint's URL, so a URL ending in /api
            // becomes one ending in /api/.
            url = endpoint.getUrl() + "/";
        } else if (endpoint2 == null) {
            String endpointUrl = this.configuration.getEndpointUrl("apiGateway");
            url = endpointUrl != null ? UrlNormalizer.normalize(endpointUrl) : null;
            // This is reached when the configuration has no apiGateway entry or normalizing
            // returns null.
            if (url == null) {
                url = "https://sportsbook.example/restapi/";
            }
        } else {
            // Any endpoint type other than ApiGateway throws.
            throw new NoWhenBranchMatchedException();
        }
        return url;
    }
}

/*
 * Builds the native API URL from the currently loaded endpoint and the REST API version from
 * RestApiVersionProvider. Unlike the gateway URL provider, it has no fallback: when no endpoint is
 * set, the result is null.
 */
package app.auth;

import cz.pelvalin.fortuna.model.Endpoint;
import cz.pelvalin.fortuna.model.EndpointResult;

import kotlin.NoWhenBranchMatchedException;

public final class NativeApiUrlProvider {
    public final EndpointLoadUseCase loadCurrentEndpointUseCase;
    public final RestApiVersionProvider getRestApiVersion;

    public NativeApiUrlProvider(EndpointLoadUseCase loadCurrentEndpointUseCase, RestApiVersionProvider restApiVersionProvider) {
        this.loadCurrentEndpointUseCase = loadCurrentEndpointUseCase;
        this.getRestApiVersion = restApiVersionProvider;
    }

    public final String getNativeApiUrl() {
        Endpoint endpoint;
        String str = null;
        EndpointResult endpointResult = this.loadCurrentEndpointUseCase.getEndpoint();
        if (!(endpointResult instanceof EndpointResult.Set)) {
            endpointResult = null;
        }
        EndpointResult.Set set = (EndpointResult.Set) endpointResult;
        if (set != null && (endpoint = set.getEndpoint()) != null) {
            str = buildNativeApiUrl(endpoint);
        }
        return str;
    }

    public final String buildNativeApiUrl(Endpoint endpoint) {
        String baseUrl;
        if (endpoint instanceof Endpoint.ApiGateway) {
            // For a gateway base URL U and version V, the result is U/native/api/V/. For example,
            // version v4_22_0 gives U/native/api/v4_22_0/.
            baseUrl = endpoint.getUrl();
            return baseUrl + "/native/api/" + this.getRestApiVersion.getCurrentApiVersion() + "/";
        }
        // Any endpoint type other than ApiGateway throws.
        throw new NoWhenBranchMatchedException();
    }
}

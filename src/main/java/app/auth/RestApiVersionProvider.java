/*
 * Determines the REST API version for the current endpoint. A version stored in persistent data
 * wins; otherwise a gateway endpoint gets the built-in default. getCurrentApiVersion loads the
 * endpoint and returns null when none is set, and in that case persistent data is not read.
 */
package app.auth;

import cz.pelvalin.fortuna.model.Endpoint;
import cz.pelvalin.fortuna.model.EndpointResult;
import cz.pelvalin.fortuna.persistence.PersistentData;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class RestApiVersionProvider {
    public static final Companion Companion = new Companion();
    public final EndpointLoadUseCase loadCurrentEndpointUseCase;
    public final PersistentData persistentData;

    public RestApiVersionProvider(PersistentData persistentData, EndpointLoadUseCase loadCurrentEndpointUseCase) {
        this.persistentData = persistentData;
        this.loadCurrentEndpointUseCase = loadCurrentEndpointUseCase;
    }

    public final String getApiVersion(Endpoint endpoint) {
        if (this.persistentData.getApiVersion() != null) {
            String apiVersion = this.persistentData.getApiVersion();
            Intrinsics.checkNotNull(apiVersion);
            return apiVersion;
        } else if (endpoint instanceof Endpoint.ApiGateway) {
            return "v4_22_0";
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public final String getCurrentApiVersion() {
        EndpointResult endpointResult = this.loadCurrentEndpointUseCase.getEndpoint();
        if (!(endpointResult instanceof EndpointResult.Set)) {
            endpointResult = null;
        }
        EndpointResult.Set set = (EndpointResult.Set) endpointResult;
        if (set != null) {
            Endpoint endpoint = set.getEndpoint();
            if (endpoint != null) {
                return getApiVersion(endpoint);
            }
        }
        return null;
    }

    /**
     * The companion object has no members.
     */
    public static final class Companion {

        public Companion() {
        }
    }
}

package app.auth;

import cz.pelvalin.fortuna.model.Endpoint;
import cz.pelvalin.fortuna.model.EndpointResult;

/**
 * Tells whether the app talks to the API gateway (the "new API"). The endpoint chosen at launch
 * is an API gateway endpoint; with none chosen the gateway URL comes from the configuration, so
 * only a chosen endpoint of another kind turns the gateway off.
 */
public final class EndpointChecker {
    public final EndpointLoadUseCase loadEndpoint;

    public EndpointChecker(EndpointLoadUseCase loadEndpoint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadEndpoint, "loadEndpoint");
        this.loadEndpoint = loadEndpoint;
    }

    public final boolean isApiGateway() {
        EndpointResult result = loadEndpoint.getEndpoint();
        if (result instanceof EndpointResult.Set) {
            return ((EndpointResult.Set) result).getEndpoint() instanceof Endpoint.ApiGateway;
        }
        return true;
    }

    public final boolean isNewApi() {
        return isApiGateway();
    }

    public final boolean isEnabled() {
        return isApiGateway();
    }
}

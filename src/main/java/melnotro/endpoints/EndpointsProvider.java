package melnotro.endpoints;

import java.util.ArrayList;
import java.util.List;

import cz.pelvalin.fortuna.model.Endpoint;

/**
 * The API endpoints offered at launch. They come from the "fortuna.endpoints" system property
 * (gateway URLs separated by commas); with none set the list is empty and the launcher uses the
 * stored endpoint or asks for one.
 */
public final class EndpointsProvider {
    private EndpointsProvider() {
    }

    public static List getEndpoints() {
        List<Endpoint> endpoints = new ArrayList<>();
        String property = System.getProperty("fortuna.endpoints", "");
        for (String url : property.split(",")) {
            if (!url.trim().isEmpty()) {
                endpoints.add(new Endpoint.ApiGateway(url.trim()));
            }
        }
        return endpoints;
    }
}

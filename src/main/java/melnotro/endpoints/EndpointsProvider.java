package melnotro.endpoints;

import java.util.ArrayList;
import java.util.List;

import cz.pelvalin.fortuna.model.Endpoint;

/**
 * The API endpoints offered at launch, read from the setting "app.endpoints" (a system property,
 * comma-separated base URLs). With exactly one entry it is chosen without asking; with none or
 * several the endpoint dialog shows. No address is built in.
 */
public final class EndpointsProvider {
    public static final String SETTING = "app.endpoints";

    private EndpointsProvider() {
    }

    public static List<Endpoint> getEndpoints() {
        List<Endpoint> endpoints = new ArrayList<>();
        String setting = System.getProperty(SETTING, "");
        for (String url : setting.split(",")) {
            String trimmed = url.trim();
            // The gateway URL provider appends the slash itself.
            while (trimmed.endsWith("/")) {
                trimmed = trimmed.substring(0, trimmed.length() - 1);
            }
            if (!trimmed.isEmpty()) {
                endpoints.add(new Endpoint.ApiGateway(trimmed));
            }
        }
        return endpoints;
    }
}

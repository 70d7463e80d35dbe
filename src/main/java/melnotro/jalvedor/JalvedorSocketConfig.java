/*
 * Stores a Configuration and the Marker passed as webSocketService, and adds no behaviour beyond
 * being a JalvedorSocketHandler.
 */
package melnotro.jalvedor;

import fortuna.core.config.data.Configuration;

import melnotro.stomp.Marker;
import kotlin.jvm.internal.Intrinsics;

public final class JalvedorSocketConfig implements JalvedorSocketHandler {
    public final Configuration configuration;
    public final Marker webSocketService;

    public JalvedorSocketConfig(Configuration configuration, Marker webSocketService) {
        // A null argument fails here, at construction, instead of later when the field is used.
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(webSocketService, "webSocketService");
        this.configuration = configuration;
        this.webSocketService = webSocketService;
    }
}

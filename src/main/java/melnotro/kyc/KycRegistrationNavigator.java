/*
 * Opens registration by reading the registration URL from the configuration's web-view map and
 * passing it, together with a caller-supplied deeplink, to a result callback.
 */
package melnotro.kyc;

import fortuna.core.config.data.Configuration;

import melnotro.callbacks.ResultCallback;

import java.util.Map;

public final class KycRegistrationNavigator {
    public final Configuration configuration;
    public final ResultCallback navigationController;

    public KycRegistrationNavigator(
            ResultCallback resultCallback, Configuration configuration) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultCallback, "kycNavigationController");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.navigationController = resultCallback;
        this.configuration = configuration;
    }

    public final void openRegistration(String deeplink) {
        String url;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deeplink, "deeplink");
        // If the web-view map is null, or has no "registration" entry, url stays null and the
        // method returns without navigating.
        Map<String, String> webViews = this.configuration.getWebViews();
        if (webViews != null) {
            url = webViews.get("registration");
        } else {
            url = null;
        }
        if (url != null) {
            // The callback receives the URL first and the deeplink second.
            this.navigationController.onResult(url, deeplink);
        }
    }
}

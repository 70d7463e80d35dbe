/*
 * Answers two feature questions. One comes from a BHDetailConfig passed in; the other comes from
 * the filter configuration, which is fetched from the injected provider on each call. Both return
 * false when the configuration or its toggle list is null.
 */
package melnotro.jalvedor4;

import fortuna.core.jalvedor.model.jalvedor.BHDetailConfig;
import fortuna.core.jalvedorHistory.model.BHOverviewFilterConf;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BHOverviewFilterChecker {
    public final FilterConfProvider configSource;

    public BHOverviewFilterChecker(FilterConfProvider config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.configSource = config;
    }

    public final boolean hasEcButton(BHDetailConfig config) {
        List featureToggle;
        boolean contains;
        if (config == null || (featureToggle = config.getFeatureToggle()) == null) {
            return false;
        }
        contains = featureToggle.contains("FEATURE_EC_BUTTON");
        return contains;
    }

    public final boolean hasOnlineRetailFilter() {
        List featureToggle;
        // Fetched anew on every call and not cached, so the result reflects whatever the provider
        // returns at that moment.
        BHOverviewFilterConf filterConf = this.configSource.getFilterConf();
        if (filterConf == null || (featureToggle = filterConf.getFeatureToggle()) == null) {
            return false;
        }
        return featureToggle.contains("FEATURE_FILTER_ONLINE_RETAIL");
    }
}

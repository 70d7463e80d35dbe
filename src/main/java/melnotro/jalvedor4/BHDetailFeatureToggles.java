/*
 * Checks whether a detail configuration turns on certain features by looking up fixed string keys
 * in its toggle list. Each method treats a null config or a null toggle list as off. Otherwise it
 * returns whether the list holds the exact key, compared with equals, so spelling and case must
 * match.
 */
package melnotro.jalvedor4;

import fortuna.core.jalvedor.model.jalvedor.BHDetailConfig;

import java.util.List;

public final class BHDetailFeatureToggles {
    public final boolean hasCancelButton(BHDetailConfig config) {
        List featureToggle;
        boolean contains;
        if (config == null || (featureToggle = config.getFeatureToggle()) == null) {
            return false;
        }
        // The list is read from config again on every call, so nothing is cached between checks.
        contains = featureToggle.contains("FEATURE_CANCEL_JALVEDOR_BUTTON");
        return contains;
    }

    public final boolean hasDeleteButton(BHDetailConfig config) {
        List featureToggle;
        boolean contains;
        if (config == null || (featureToggle = config.getFeatureToggle()) == null) {
            return false;
        }
        contains = featureToggle.contains("FEATURE_DELETE_JALVEDOR_BUTTON");
        return contains;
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

    public final boolean hasEvlaFen(BHDetailConfig config) {
        List featureToggle;
        boolean contains;
        if (config == null || (featureToggle = config.getFeatureToggle()) == null) {
            return false;
        }
        contains = featureToggle.contains("FEATURE_TICKET_ARENA");
        return contains;
    }
}

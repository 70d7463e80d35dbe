/*
 * Resolves an alert code to display text, returning null when the code appears in the
 * filtered-alert list, which is read from the CMS betting configuration on every call.
 */
package melnotro.jalvedor.model;

import fortuna.core.config.data.CmsBettingConfigurationDto;
import fortuna.core.config.data.Configuration;
import fortuna.core.localisation.domain.StringKey;

import app.dispatch.Localiser;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

/**
 * Turns jalvedor alert codes into localised text, except for codes the CMS configuration lists as
 * filtered.
 */
public final class AlertMessageResolver {
    public final Localiser stringProvider;
    public final Configuration configuration;

    public AlertMessageResolver(Localiser localiser, Configuration configuration) {
        Intrinsics.checkNotNullParameter(localiser, "string");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.stringProvider = localiser;
        this.configuration = configuration;
    }

    public final String getAlertMessage(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(str, "error");
        Intrinsics.checkNotNullParameter(objArr, "params");
        CmsBettingConfigurationDto cmsBetting = this.configuration.getCmsBetting();
        // With no CMS betting section or no list, the empty list stands in, so no code is filtered
        // and every code gets translated.
        List<String> filteredAlerts = cmsBetting != null ? cmsBetting.getFilteredAlerts() : null;
        if (filteredAlerts == null) {
            filteredAlerts = CollectionsKt.emptyList();
        }
        // The match is an exact string match through List.contains, and callers of getAlertMessage
        // must handle the null returned here.
        if (filteredAlerts.contains(str)) {
            return null;
        }
        // The code is passed as the value for the alert-type key, and the params array is copied
        // before being passed on as varargs.
        return this.stringProvider.translateWithValue(StringKey.BETSLIPCONTAINER_ALERT_TYPE, str, Arrays.copyOf(objArr, objArr.length));
    }
}

/*
 * Exposes settings as a StateFlow by passing the call to the injected data source's second state.
 * Nothing is cached here, and each call returns whatever the source returns.
 */
package melnotro.settings;

import kotlinx.coroutines.flow.StateFlow;
import melnotro.prematchdata.PrematchDataSource;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsStateProvider {
    private final PrematchDataSource settingsRepository;

    public SettingsStateProvider(PrematchDataSource prematchDataSource) {
        Intrinsics.checkNotNullParameter(prematchDataSource, "settingsRepository");
        this.settingsRepository = prematchDataSource;
    }

    public final StateFlow getSettingsFlow() {
        return this.settingsRepository.getSecondState();
    }
}

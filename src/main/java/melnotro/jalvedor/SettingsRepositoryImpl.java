/*
 * Keeps the settings in a MutableStateFlow seeded with the all-defaults wrapper, so load returns a
 * wrapper even before the first store. store and setSettings replace the value, and observe
 * exposes the same flow.
 */
package melnotro.jalvedor;

import melnotro.settings.SettingsSource;

import melnotro.jalvedor.SettingsRepository.SettingsWrapper;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SettingsRepositoryImpl implements SettingsRepository, SettingsSource {
    /**
     * StateFlow compares by equals, so storing a wrapper equal to the current one emits nothing to
     * collectors.
     */
    public final MutableStateFlow settingsState = StateFlowKt.MutableStateFlow(new SettingsWrapper(null, 1, null));

    @Override
    public SettingsWrapper load() {
        return (SettingsWrapper) this.settingsState.getValue();
    }
    
    @Override
    public kotlinx.coroutines.flow.Flow observe() {
        return this.settingsState;
    }

    @Override
    public void store(Object value) {
        // A non-SettingsWrapper value throws ClassCastException. A null passes the cast and then
        // fails the check in setSettings.
        setSettings((SettingsWrapper) value);
    }

    public void setSettings(SettingsWrapper value) {
        Intrinsics.checkNotNullParameter(value, "segmentation");
        this.settingsState.setValue(value);
    }
}

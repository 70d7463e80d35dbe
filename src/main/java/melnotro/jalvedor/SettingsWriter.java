/*
 * Write side matching SettingsReader: it rejects a null wrapper, then hands it to the repository's
 * store, which in SettingsRepositoryImpl replaces the current state.
 */
package melnotro.jalvedor;

import melnotro.jalvedor.SettingsRepository.SettingsWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsWriter {
    public final SettingsRepository repository;

    public SettingsWriter(SettingsRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final void saveSettings(SettingsWrapper settingsWrapper) {
        Intrinsics.checkNotNullParameter(settingsWrapper, "settings");
        this.repository.store(settingsWrapper);
    }
}

/*
 * Gives read access to the SettingsData inside the wrapper the repository holds, and calls load
 * again on every read.
 */
package melnotro.jalvedor;

import melnotro.jalvedor.SettingsRepository.SettingsData;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsReader { 
    public final SettingsRepository repository;

    public SettingsReader(SettingsRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final SettingsData getSettingsData() {
        return this.repository.load().getSettings();
    }
}

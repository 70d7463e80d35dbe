/*
 * Reports whether the device's SDK level is at or above a minimum API level read from
 * configuration, and treats a missing configuration or missing value as zero.
 */
package app.home;

import android.os.Build;

import fortuna.core.config.data.Configuration;

public final class AndroidVersionChecker implements VersionSupportCheck {
    public final Configuration configuration;
    public AndroidVersionChecker(final Configuration configuration) {
        this.configuration = configuration;
    }
    @Override
    public boolean isSupportedOnDevice() {
        final int sdkVersion = Build.VERSION.SDK_INT;
        final Configuration configuration = this.configuration;
        Integer lastSupportedApiVersion;
        int minimalApiVersion;
        if (configuration != null && (lastSupportedApiVersion = configuration.getLastSupportedAndroidApiVersion()) != null) {
            minimalApiVersion = lastSupportedApiVersion;
        }
        else {
            minimalApiVersion = 0;
        }
        // Example: a configured 23 on a device with SDK 21 gives false. With no configured value
        // the minimum is 0, so every device passes.
        return sdkVersion >= minimalApiVersion;
    }
}

package melnotro.compat;

import android.os.Build;

/**
 * Guard before the notification-channel calls, which exist from API 26 (Oreo) on; the app's
 * minimum is 24.
 */
public final class OreoSupport {
    private OreoSupport() {
    }

    /**
     * Throws on a device below API 26, where the channel classes the next call needs are missing.
     */
    public static void ensure() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new UnsupportedOperationException("Notification channels need API 26, device has " + Build.VERSION.SDK_INT);
        }
    }
}

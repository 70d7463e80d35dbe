package melnotro.compat;

import android.app.NotificationChannel;

/**
 * Builds a notification channel (API 26). The push helper calls it only after OreoSupport.ensure().
 */
public final class NotificationChannelFactory {
    private NotificationChannelFactory() {
    }

    public static NotificationChannel invoke(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}

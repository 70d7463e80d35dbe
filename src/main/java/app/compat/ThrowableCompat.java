/*
 * Chooses how to record a suppressed exception from the Android SDK level, which a nested holder
 * reads once by reflection when the class is initialised. addSuppressed uses the platform
 * Throwable method when the level is 19 or higher or unknown, and otherwise falls back to the
 * inherited implementation.
 */
package app.compat;

import kotlin.internal.PlatformImplementations;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableCompat extends PlatformImplementations {

    public static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        /**
         * Null means the level could not be read or was not positive; it is set once, in the
         * static block.
         */
        public static final Integer sdkVersion;

        // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
        static {
            Integer num;
            Object obj;
            try {
                Class cls = Class.forName("android.os.Build$VERSION");
                obj = cls.getField("SDK_INT").get((Object) null);
                // A field value that is not an Integer is treated like a missing one.
                if (!(obj instanceof Integer)) {
                    obj = null;
                }
                num = (Integer) obj;
            } catch (Throwable unused) {
                num = null;
            }
            if (num == null || num.intValue() <= 0) {
                num = null;
            }
            sdkVersion = num;
        }
    }

    // An unknown SDK version counts as supported.
    public final boolean isAtLeastSdk(int i) {
        Integer sdkVersion = SdkVersion.sdkVersion;
        // Example: level 18 with i equal to 19 returns false, and level 21 with i equal to 19
        // returns true.
        if (sdkVersion == null || sdkVersion.intValue() >= i) {
            return true;
        }
        return false;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed is reached only when the check passes, so the parent fallback
        // covers lower known levels.
        if (isAtLeastSdk(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}

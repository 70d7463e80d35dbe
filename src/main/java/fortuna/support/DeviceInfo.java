/*
 * Reads device and build facts: the Android release, SDK level, brand, model, manufacturer and
 * build tags from android.os.Build, a fixed app version and build number, and a TV check through
 * the UiModeManager. Two methods derive display forms from the version string. Each one splits it
 * on whitespace, trims trailing empty parts and takes the first token. Methods are instance
 * members reached through INSTANCE, except isTV, which is static and takes its Context from the
 * Koin container.
 */
package fortuna.support;

import android.os.Build;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    /**
     * True on a television (leanback) device, where the launcher opens links straight in their screen.
     */
    public static boolean isTV() {
        // Needs a started Koin container that can supply a Context; a null UiModeManager counts as
        // not a TV.
        android.content.Context context = org.koin.java.KoinJavaComponent.get(android.content.Context.class);
        android.app.UiModeManager uiModeManager = (android.app.UiModeManager) context.getSystemService(android.content.Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public final int getBuildNumber() {
        return 22851;
    }

    public final String getAppVersion() {
        return "3.45.4";
    }

    /**
     * Returns the first whitespace-separated token only if it is dot-separated digits, else null.
     * Example: "3.45.4" gives one token, which matches and is returned; "3.45.4 beta" also yields
     * "3.45.4"; text starting with a space gives an empty first token, which fails the pattern and
     * yields null.
     */
    public final String getAppVersionNumber() {
        String version = getAppVersion();
        // Kotlin's split with limit 0 means no limit and keeps trailing empty strings, which the
        // loop below removes.
        List split = new Regex("\\s+").split(version, 0);
        List list;
        ListIterator listIterator = split.listIterator(split.size());
        // drop trailing empty parts of the split
        while (true) {
            if (!listIterator.hasPrevious()) {
                list = CollectionsKt.emptyList();
                break;
            }
            if (((String) listIterator.previous()).length() != 0) {
                // After previous(), nextIndex() is the index of the element just returned, so take
                // keeps everything up to and including the last non-empty part; for ["3.45.4", ""]
                // it keeps one element.
                list = CollectionsKt.take((Iterable) split, listIterator.nextIndex() + 1);
                break;
            }
        }
        String[] array = (String[]) ((Collection) list).toArray(new String[0]);
        // A blank version leaves no tokens, so null is returned instead of indexing an empty
        // array.
        if (array.length == 0) {
            return null;
        }
        String str = array[0];
        if (!new Regex("^\\d+(\\.\\d+)*$").matches(str)) {
            return null;
        }
        return array[0];
    }

    /**
     * Prefixes the first version token with "CZ" and a space, giving "CZ 3.45.4". It skips the
     * digit-pattern check and reads array[0] without a length check, so it expects a non-blank
     * version.
     */
    public final String getAppVersionLabel() {
        String build = "cz".toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(build, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        String version = getAppVersion();
        List split = new Regex("\\s+").split(version, 0);
        List list;
        ListIterator listIterator = split.listIterator(split.size());
        // drop trailing empty parts of the split
        while (true) {
            if (!listIterator.hasPrevious()) {
                list = CollectionsKt.emptyList();
                break;
            }
            if (((String) listIterator.previous()).length() != 0) {
                list = CollectionsKt.take((Iterable) split, listIterator.nextIndex() + 1);
                break;
            }
        }
        String[] array = ((String[]) ((Collection) list).toArray(new String[0]));
        return (build + " ") + array[0];
    }

    public final String getManufacturer() {
        String str = Build.MANUFACTURER;
        // Throws if Build.MANUFACTURER is null, so callers never receive null; the same holds for
        // TAGS below.
        Intrinsics.checkNotNullExpressionValue(str, "MANUFACTURER");
        return str;
    }

    public final String getDeviceModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public final String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public final String getBuildTags() {
        String str = Build.TAGS;
        Intrinsics.checkNotNullExpressionValue(str, "TAGS");
        return str;
    }

    public final String generateId() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        // Removing the hyphens from a random UUID leaves 32 lowercase hex characters.
        return StringsKt.replace(uuid, "-", "", false);
    }
}

/*
 * Holds one shared, initially empty ArraySet and an int constant of 8, reachable statically or via
 * INSTANCE.
 */
package fortuna.support;

import androidx.collection.ArraySet;

public final class PageConstants {
    public static final PageConstants INSTANCE = new PageConstants();
    public static final ArraySet defaultSpacing = new ArraySet(0);
    public static final int stability = 8;

    public final ArraySet getDefaultSpacing() {
        return defaultSpacing;
    }
}

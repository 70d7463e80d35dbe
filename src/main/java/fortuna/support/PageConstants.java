package fortuna.support;

import melnotro.a0.a_2;

/**
 * Shared page constants. defaultSpacing is created once, so the getter always returns the same
 * instance.
 */
public final class PageConstants {
    public static final PageConstants INSTANCE = new PageConstants();
    public static final a_2 defaultSpacing = new a_2(0);
    public static final int stability = 8;

    public final a_2 getDefaultSpacing() {
        return defaultSpacing;
    }
}

/*
 * Holds two resource ids as compile-time int constants.
 */
package app.resources3;

public abstract class ResourceIds {
    public static final int firstResId = 2131231201;
    public static final int secondResId = 2131231239;
}

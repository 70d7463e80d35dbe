/*
 * Holds one fixed Android drawable resource id as a compile-time constant.
 */
package melnotro.resources2;

public abstract class DrawableResources {
    public static final int iconResId = 2131231903;
}

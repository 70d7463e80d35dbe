/*
 * Holds one integer resource id constant named iconRes.
 */
package melnotro.layout;

public abstract class LayoutIds {
    public static final int iconRes = 2132083017;
}

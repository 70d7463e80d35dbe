/*
 * Holds a single drawable resource id as a compile-time constant.
 */
package app.res.drawable;

public abstract class DrawableIds {
    public static final int drawableRes = 2131231845;
}

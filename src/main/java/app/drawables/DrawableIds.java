/*
 * Holds a single drawable resource id as a compile-time int constant.
 */
package app.drawables;

public abstract class DrawableIds {
    public static final int ICON = 2131231946;
}

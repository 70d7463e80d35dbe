/*
 * Three public int constants. Because they are compile-time constants, they are inlined into any
 * class that reads them, so changing a value requires recompiling those classes.
 */
package app.resources2;

public abstract class DrawableIds {
    public static final int drawableIdFirst = 2131231565;
    public static final int drawableIdSecond = 2131232034;
    public static final int drawableIdThird = 2131232035;
}

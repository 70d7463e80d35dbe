/*
 * Holds two int view id constants, set once in a static initializer, on a class that is abstract
 * and so is never instantiated.
 */
package app.resources;

public abstract class ViewIds {
    public static final int firstViewId;
    public static final int secondViewId;

    static {
        firstViewId = 0x7F090001;
        secondViewId = 0x7F090006;
    }
}

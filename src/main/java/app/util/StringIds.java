/*
 * Holds a single string resource id as a compile-time constant.
 */
package app.util;

public abstract class StringIds {
    public static final int titleRes = 2132017241;
}

/*
 * Looks up an enum constant by its exact name via Enum.valueOf.
 */
package app.reflect.cache;

public abstract class EnumUtils {
    public static Object enumValueOf(final Class clazz, final String value) {
        return Enum.valueOf(clazz, value);
    }
}

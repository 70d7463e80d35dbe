/*
 * Declares an empty marker interface with no methods for types to implement.
 */
package app.reflect.cache;

public interface ReflectionMarker {
}

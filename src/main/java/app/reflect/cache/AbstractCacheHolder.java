/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.reflect.cache;

public abstract class AbstractCacheHolder {
}

/*
 * Abstract per-class lookup in which subclasses map a Class object to a cached value.
 */
package app.reflect.cache;

public abstract class ClassCache {
    public abstract Object get(Class<?> cls);
}

/*
 * ClassCache backed by a ConcurrentHashMap from Class to value, filled lazily by the compute
 * function on the first lookup of each class.
 */
package app.reflect.cache;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCache extends ClassCache {
    public final Function1 compute;
    public final ConcurrentHashMap<Class<?>, Object> cache;
    
    public ConcurrentCache(final Function1 function1) {
        super();
        Intrinsics.checkNotNullParameter(function1, "compute");
        this.compute = function1;
        this.cache = new ConcurrentHashMap<Class<?>, Object>();
    }
    
    @Override
    public Object get(final Class<?> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "key");
        final ConcurrentHashMap<Class<?>, Object> cache = this.cache;
        Object value;
        if ((value = cache.get(clazz)) == null) {
            // Racing threads may each run compute for the same class; putIfAbsent keeps the first
            // stored value, and every caller returns that one. compute must not return null,
            // because ConcurrentHashMap rejects null values.
            final Object invoke = this.compute.invoke(clazz);
            final Object putIfAbsent = cache.putIfAbsent(clazz, invoke);
            Object stored;
            if ((stored = putIfAbsent) == null) {
                stored = invoke;
            }
            value = stored;
        }
        return value;
    }
}

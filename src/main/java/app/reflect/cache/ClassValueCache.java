/*
 * ClassCache backed by a SoftClassValue whose per-class entries hold computed values softly. get
 * returns the live value, or recomputes it once the garbage collector has cleared the soft
 * reference.
 */
package app.reflect.cache;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClassValueCache extends ClassCache {
    public volatile SoftClassValue classValue;
    
    public ClassValueCache(final Function1 function1) {
        super();
        Intrinsics.checkNotNullParameter(function1, "compute");
        this.classValue = new SoftClassValue(function1);
    }
    
    @Override
    public Object get(final Class<?> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "key");
        final SoftClassValue classValue = this.classValue;
        Object value = classValue.get(clazz).get();
        if (value != null) {
            return value;
        }
        // The soft reference was cleared: drop it and look the value up again.
        classValue.remove(clazz);
        // After remove, this get runs computeValue again. If even that fresh reference is already
        // cleared, compute is invoked directly and its result is returned without being cached.
        value = classValue.get(clazz).get();
        Object result;
        if ((result = value) == null) {
            result = classValue.compute.invoke(clazz);
        }
        return result;
    }
}

/*
 * ClassValue whose per-class entry is a SoftReference to the compute function's result, so the JVM
 * may reclaim the value under memory pressure while the entry stays.
 */
package app.reflect.cache;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.SoftReference;

public final class SoftClassValue extends ClassValue<SoftReference<Object>> {
    public final Function1 compute;
    
    public SoftClassValue(final Function1 compute) {
        super();
        Intrinsics.checkNotNullParameter(compute, "compute");
        this.compute = compute;
    }
    
    @Override
    public SoftReference<Object> computeValue(final Class<?> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "type");
        // ClassValue calls this on the first get for a class, and again after remove.
        return new SoftReference<Object>(this.compute.invoke(clazz));
    }
}

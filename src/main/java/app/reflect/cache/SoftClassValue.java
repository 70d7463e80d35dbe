package app.reflect.cache;

import melnotro.qy.l;
import melnotro.ry.m;
import java.lang.ref.SoftReference;

/**
 * Stores each computed value in a SoftReference. A null result stays null, so the cache computes
 * it again on every get.
 */
public final class SoftClassValue extends ClassValue<SoftReference<Object>> {
    public final l compute;
    
    public SoftClassValue(final l compute) {
        m.l(compute, "compute");
        super();
        this.compute = compute;
    }
    
    @Override
    public SoftReference<Object> computeValue(final Class<?> clazz) {
        m.l(clazz, "type");
        return new SoftReference<Object>(this.compute.invoke(clazz));
    }
}

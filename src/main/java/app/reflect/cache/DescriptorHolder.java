package app.reflect.cache;

/**
 * Exposes a descriptor through getDescriptor.
 */
public interface DescriptorHolder {
    melnotro.hz.d getDescriptor();
}

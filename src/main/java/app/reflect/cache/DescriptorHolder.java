/*
 * Interface for objects that expose a Kotlin classifier descriptor through getDescriptor.
 */
package app.reflect.cache;

public interface DescriptorHolder {
    kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor getDescriptor();
}

/*
 * Identifies a class loader as a map key without keeping it alive. The loader is held weakly, plus
 * in a strong field that a caller clears after use. Equality compares the weakly held loaders by
 * identity, and the hash is the identity hash taken at construction.
 */
package app.reflect.cache;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class ClassLoaderKey
{
    public final WeakReference<ClassLoader> loaderRef;
    /**
     * Captured once, so the hash stays the same after the loader is collected and the weak
     * reference reads null.
     */
    public final int identityHash;
    /**
     * Strong reference that keeps the loader reachable while the key is in use; setLoader(null)
     * releases it.
     */
    public ClassLoader loader;
    
    public ClassLoaderKey(final ClassLoader classLoader) {
        Intrinsics.checkNotNullParameter(classLoader, "classLoader");
        this.loaderRef = new WeakReference<ClassLoader>(classLoader);
        this.identityHash = System.identityHashCode(classLoader);
        this.loader = classLoader;
    }
    
    public final void setLoader(final ClassLoader loader) {
        this.loader = loader;
    }
    
    @Override
    public boolean equals(final Object o) {
        // Two keys whose loaders have both been collected compare equal, because both referents
        // read null.
        return o instanceof ClassLoaderKey && this.loaderRef.get() == ((ClassLoaderKey)o).loaderRef.get();
    }
    
    @Override
    public int hashCode() {
        return this.identityHash;
    }
    
    @Override
    public String toString() {
        final ClassLoader classLoader = this.loaderRef.get();
        String loader;
        if (classLoader != null) {
            final String string = classLoader.toString();
            loader = string;
            if (string != null) {
                return loader;
            }
        }
        // Reached when the loader was collected or when its toString returned null.
        loader = "<null>";
        return loader;
    }
}

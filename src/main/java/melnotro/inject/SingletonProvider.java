/*
 * Wraps a provider so that a value, once computed, is kept and reused by every later get from any
 * thread. A sentinel marks the unset state, and reentrantCheck guards against recursion.
 */
package melnotro.inject;

public final class SingletonProvider implements javax.inject.Provider {

    /**
     * A private object that no provider can return, so even a null result counts as set and is
     * kept.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile javax.inject.Provider provider;
    /**
     * Volatile lets the unlocked fast path in get see a value that another thread published.
     */
    public volatile Object instance = UNINITIALIZED;

    public SingletonProvider(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static javax.inject.Provider of(javax.inject.Provider provider) {
        Preconditions.checkNotNull(provider);
        // An existing SingletonProvider is returned as is, so wrapping twice adds no second layer.
        return provider instanceof SingletonProvider ? provider : new SingletonProvider(provider);
    }

    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        // A recursive get may have stored a value already; the same object is accepted, and a
        // different one throws.
        if (currentInstance == UNINITIALIZED || currentInstance == newInstance) {
            return newInstance;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
    }

    // Double-checked locking: the wrapped provider is called at most once.
    @Override // javax.inject.Provider
    public Object get() {
        // The volatile field is read once into a local, so the fast path costs a single read.
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                // The field is read again under the lock, since another thread may have set it
                // after the first check.
                result = this.instance;
                if (result == uninitialized) {
                    result = this.provider.get();
                    this.instance = reentrantCheck(this.instance, result);
                    // The provider is dropped after use; later calls return before reaching it
                    // because instance is now set.
                    this.provider = null;
                }
            }
        }
        return result;
    }
}

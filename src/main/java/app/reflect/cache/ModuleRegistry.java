/*
 * Caches one RuntimeModuleData per class loader, held weakly, so a loader's data can be collected
 * and rebuilt later. getModuleData keys the map by a ClassLoaderKey for the class's loader and
 * returns a live entry if one exists. Otherwise it creates the data and races other threads to
 * publish it with putIfAbsent. Stale entries are removed with the two-argument remove, which
 * deletes only the exact reference seen, so a fresh entry stored meanwhile by another thread
 * survives.
 */
package app.reflect.cache;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

public abstract class ModuleRegistry {
    public static final ConcurrentMap<ClassLoaderKey, WeakReference<RuntimeModuleData>> loaderCache;
    
    static {
        loaderCache = new ConcurrentHashMap<ClassLoaderKey, WeakReference<RuntimeModuleData>>();
    }
    
    public static final RuntimeModuleData getModuleData(final Class<?> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "<this>");
        final ClassLoader classLoader = ReflectClassUtilKt.getSafeClassLoader(clazz);
        final ClassLoaderKey classLoaderKey = new ClassLoaderKey(classLoader);
        final ConcurrentMap<ClassLoaderKey, WeakReference<RuntimeModuleData>> loaderCache = ModuleRegistry.loaderCache;
        final WeakReference<RuntimeModuleData> weakReference = loaderCache.get(classLoaderKey);
        if (weakReference != null) {
            final RuntimeModuleData moduleData = weakReference.get();
            if (moduleData != null) {
                return moduleData;
            }
            loaderCache.remove(classLoaderKey, weakReference);
        }
        // Created before the loop; if another thread publishes live data first, this instance is
        // discarded and theirs is returned.
        final RuntimeModuleData newModuleData = RuntimeModuleData.Companion.create(classLoader);
        try {
            // Retry until a live entry is found or the new one is stored.
            while (true) {
                final WeakReference<RuntimeModuleData> existing = loaderCache.putIfAbsent(classLoaderKey, new WeakReference<RuntimeModuleData>(newModuleData));
                if (existing == null) {
                    return newModuleData;
                }
                final RuntimeModuleData existingModuleData = existing.get();
                if (existingModuleData != null) {
                    return existingModuleData;
                }
                loaderCache.remove(classLoaderKey, existing);
            }
        }
        finally {
            // The key itself may now sit in the map, so its strong loader field is cleared on
            // every exit path, leaving only the weak reference.
            classLoaderKey.setLoader(null);
        }
    }
}

/*
 * Keeps one InstanceCache per package name in a static map. It creates a PackageSettings on the
 * first request and returns that same object afterwards. Lookup and insert share one lock, so
 * concurrent first requests still get one instance.
 */
package melnotro.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import melnotro.config.ConfigLookup;
import melnotro.settings.PackageSettings;

public abstract class InstanceCache implements ConfigLookup {

    public static final Map instances;
    public static final Object lock;

    static {
        instances = new HashMap();
        lock = new Object();
    }

    public static InstanceCache getInstance(Context context) {
        // Falls back to the given context only when there is no application context.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        return getInstanceForPackage(applicationContext, applicationContext.getPackageName());
    }

    public static InstanceCache getInstanceForPackage(Context context, String packageName) {
        synchronized (lock) {
            InstanceCache instanceCache = (InstanceCache) instances.get(packageName);
            if (instanceCache == null) {
                // Only the first caller's context for a package reaches PackageSettings.
                instanceCache = new PackageSettings(context, packageName);
                instances.put(packageName, instanceCache);
            }
            return instanceCache;
        }
    }
}

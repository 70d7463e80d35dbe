package melnotro.settings;

import android.content.Context;

import melnotro.cache.InstanceCache;

/**
 * The settings instance of one package, kept by InstanceCache for the life of the process.
 */
public class PackageSettings extends InstanceCache {
    public final Context context;
    public final String packageName;

    public PackageSettings(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
}

/*
 * Immutable value that pairs a remote config key with its remote value, its local value and a flag
 * for the default. Equality and hashing cover all four fields. Keys are compared by identity;
 * either value may be null.
 */
package fortuna.viewmodel.types;

import cz.pelvalin.fortuna.model.FirebaseConfigKey;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigItem {

    public final FirebaseConfigKey key;
    public final Object remoteValue;
    public final Object localValue;
    public final boolean isDefault;

    public ConfigItem(FirebaseConfigKey key, Object remoteValue, Object localValue, boolean isDefault) {
        // Only the key is required; both values may be null.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.remoteValue = remoteValue;
        this.localValue = localValue;
        this.isDefault = isDefault;
    }

    public final FirebaseConfigKey getKey() {
        return this.key;
    }

    public final Object getLocalValue() {
        return this.localValue;
    }

    public final Object getRemoteValue() {
        return this.remoteValue;
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigItem)) {
            return false;
        }
        ConfigItem configItem = (ConfigItem) obj;
        return this.key == configItem.key && Intrinsics.areEqual(this.remoteValue, configItem.remoteValue) && Intrinsics.areEqual(this.localValue, configItem.localValue) && this.isDefault == configItem.isDefault;
    }

    public int hashCode() {
        // ((key*31 + remote)*31 + local)*31 + flag, where a null value counts as 0 and the flag as
        // 1 or 0. Example: a key hash of 1 with both values null and isDefault true gives
        // ((31)*31)*31 + 1 = 29792.
        int iHashCode = this.key.hashCode() * 31;
        Object obj = this.remoteValue;
        int iHashCode2 = (iHashCode + (obj == null ? 0 : obj.hashCode())) * 31;
        Object obj2 = this.localValue;
        return ((iHashCode2 + (obj2 != null ? obj2.hashCode() : 0)) * 31) + (this.isDefault ? 1 : 0);
    }

    public String toString() {
        return "ConfigItem(key=" + this.key + ", remoteValue=" + this.remoteValue + ", localValue=" + this.localValue + ", isDefault=" + this.isDefault + ")";
    }
}

/*
 * Carries a category name that Gson maps from the JSON key "name", with value equality on that
 * name.
 */
package melnotro.betting.event;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BetsCategoryEvent {
    @SerializedName("name")
    private final String name;

    public BetsCategoryEvent(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other type, or null, is unequal; areEqual treats two null names as equal.
        if (!(obj instanceof BetsCategoryEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, ((BetsCategoryEvent) obj).name);
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // A null name hashes to 0, so a null-named instance and an empty-string-named instance
        // both hash to 0.
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return "BetsCategoryEvent(name=" + this.name + ")";
    }
}

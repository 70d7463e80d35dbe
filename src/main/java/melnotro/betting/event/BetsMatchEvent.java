/*
 * Carries a match id and name that Gson reads from the JSON keys "id" and "name". Either may be
 * null, and equality compares both fields by value.
 */
package melnotro.betting.event;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BetsMatchEvent {
    @SerializedName("id")
    private final String id;
    @SerializedName("name")
    private final String name;

    public BetsMatchEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BetsMatchEvent)) {
            return false;
        }
        BetsMatchEvent betsMatchEvent = (BetsMatchEvent) obj;
        // areEqual treats null as equal only to null, so a null id never matches a non-null one.
        return Intrinsics.areEqual(this.id, betsMatchEvent.id) && Intrinsics.areEqual(this.name, betsMatchEvent.name);
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // The hash is the id hash times 31 plus the name hash, with 0 for a null. For example,
        // both fields null give 0.
        int hashCode = (id == null ? 0 : id.hashCode()) * 31;
        String name = this.name;
        return hashCode + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BetsMatchEvent(id=" + this.id + ", name=" + this.name + ")";
    }
}

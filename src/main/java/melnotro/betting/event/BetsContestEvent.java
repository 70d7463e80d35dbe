/*
 * Carries a contest id and name that Gson reads from the JSON keys "id" and "name". Either may be
 * null, and equality compares both.
 */
package melnotro.betting.event;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BetsContestEvent {
    @SerializedName("id")
    private final String id;
    @SerializedName("name")
    private final String name;

    public BetsContestEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BetsContestEvent)) {
            return false;
        }
        BetsContestEvent betsContestEvent = (BetsContestEvent) obj;
        // areEqual counts two nulls as equal, so two instances with both fields null are equal.
        return Intrinsics.areEqual(this.id, betsContestEvent.id) && Intrinsics.areEqual(this.name, betsContestEvent.name);
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // The hash is the id hash times 31 plus the name hash, with 0 for each null. For example,
        // a null id and the name "a" give 0 * 31 + 97 = 97.
        int hashCode = (id == null ? 0 : id.hashCode()) * 31;
        String name = this.name;
        return hashCode + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BetsContestEvent(id=" + this.id + ", name=" + this.name + ")";
    }
}

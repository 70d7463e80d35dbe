/*
 * Immutable UI value for one selectable filter entry: an id, a display name, a selected flag and a
 * click callback. Equality and hashing cover all four fields, so the callback object takes part in
 * comparing two entries.
 */
package app.ui.state;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDetailFilterState {

    public final String id;
    public final String name;
    public final boolean selected;
    public final Function1 onClick;

    public LiveDetailFilterState(String id, String name, boolean selected, Function1 onClick) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        // All three reference arguments are checked at construction, so no field can be null
        // afterwards and hashCode needs no null handling.
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.id = id;
        this.name = name;
        this.selected = selected;
        this.onClick = onClick;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Function1 getOnClick() {
        return this.onClick;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveDetailFilterState)) {
            return false;
        }
        LiveDetailFilterState liveDetailFilterState = (LiveDetailFilterState) obj;
        // Two entries with the same id, name and selection but different onClick objects are
        // unequal unless the callback's own equals says they match. Rebuilding the callback
        // therefore produces a different state.
        if (!Intrinsics.areEqual(this.id, liveDetailFilterState.id) || !Intrinsics.areEqual(this.name, liveDetailFilterState.name) || this.selected != liveDetailFilterState.selected || !Intrinsics.areEqual(this.onClick, liveDetailFilterState.onClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The fields fold in order, multiplying by 31 each time. For id "a" (97), name "b" (98),
        // selected true and callback hash h: 97*31+98 = 3105, 3105*31+1 = 96256, and 96256*31 =
        // 2983936, so the result is 2983936 + h.
        return (((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + (this.selected ? 1 : 0)) * 31) + this.onClick.hashCode();
    }

    public String toString() {
        return "LiveDetailFilterState(id=" + this.id + ", name=" + this.name + ", selected=" + this.selected + ", onClick=" + this.onClick + ")";
    }
}

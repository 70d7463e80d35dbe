/*
 * Flips an id's membership in the list held by the shared ViewStateStore and writes the whole
 * updated list back on every call. The stored list is copied into a set, so duplicates collapse
 * and the order stays first-seen.
 */
package app.session;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import melnotro.state.ViewStateStore;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class IdToggleStore {
    public final ViewStateStore persistentData;

    public IdToggleStore(ViewStateStore persistentData) {
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        this.persistentData = persistentData;
    }

    // Removes the id if it is stored, otherwise adds it; returns whether it was added.
    public final boolean toggle(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // With no stored list, toggling starts from an empty set.
        List list = persistentData.getItems();
        Set items;
        if (list != null) {
            // toMutableSet yields a LinkedHashSet; for example, stored [a, b, a] toggled with c
            // becomes [a, b, c] and returns true.
            items = CollectionsKt.toMutableSet((Iterable) list);
        } else {
            items = new LinkedHashSet();
        }
        boolean added = false;
        boolean removed = false;
        if (items != null) {
            removed = items.remove(id);
        }
        if (!removed && items != null) {
            added = items.add(id);
        }
        List updated = null;
        if (items != null) {
            updated = CollectionsKt.toList((Iterable) items);
        }
        // Writes back even when the set empties: stored [a] toggled with a stores an empty list
        // and returns false.
        persistentData.setItems(updated == null ? CollectionsKt.emptyList() : updated);
        return added;
    }
}

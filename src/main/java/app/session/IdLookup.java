/*
 * Reports whether an id is among the items of the shared ViewStateStore, reading the list afresh
 * on each call.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;
import melnotro.state.ViewStateStore;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IdLookup {
    public final ViewStateStore persistentData;

    public IdLookup(ViewStateStore persistentData) {
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        this.persistentData = persistentData;
    }

    public final boolean contains(String id) {
        List items = persistentData.getItems();
        // No stored list means no id is contained; matching uses equals.
        return items != null ? CollectionsKt.contains((Iterable) items, id) : false;
    }
}

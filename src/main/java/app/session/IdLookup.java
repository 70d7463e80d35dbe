package app.session;

import melnotro.ry.m;
import melnotro.state.ViewStateStore;

import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

public final class IdLookup {
    public final ViewStateStore persistentData;

    public IdLookup(ViewStateStore persistentData) {
        m.l(persistentData, "persistentData");
        this.persistentData = persistentData;
    }

    /**
     * Returns false when no list is stored, whatever the id is.
     */
    public final boolean contains(String id) {
        List items = persistentData.getItems();
        return items != null ? CollectionsKt___CollectionsKt.Z((Iterable) items, id) : false;
    }
}

/*
 * Returns the item list held by the shared ViewStateStore, reading it on each call with no copying
 * or null handling.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;
import melnotro.state.ViewStateStore;

import java.util.List;

public final class PersistedListAccessor {
    public final ViewStateStore persistentData;

    public PersistedListAccessor(ViewStateStore persistentData) {
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        this.persistentData = persistentData;
    }

    public final List getList() {
        return persistentData.getItems();
    }
}

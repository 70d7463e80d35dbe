package app.session;

import melnotro.ry.m;
import melnotro.state.ViewStateStore;

import java.util.List;

public final class PersistedListAccessor {
    public final ViewStateStore persistentData;

    public PersistedListAccessor(ViewStateStore persistentData) {
        m.l(persistentData, "persistentData");
        this.persistentData = persistentData;
    }

    /**
     * May return null when nothing is stored, and callers of getItems handle that case.
     */
    public final List getList() {
        return persistentData.getItems();
    }
}

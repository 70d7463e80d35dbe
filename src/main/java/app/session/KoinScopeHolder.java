package app.session;

import melnotro.ry.m;
import melnotro.state.ViewStateStore;

public final class KoinScopeHolder implements melnotro.b50.a_2 {
    public final ViewStateStore persistentData;

    public KoinScopeHolder(ViewStateStore persistentData) {
        m.l(persistentData, "persistentData");
        this.persistentData = persistentData;
    }

    public final melnotro.p10.c getScope() {
        return persistentData.getScope();
    }

    @Override
    public melnotro.a50.a_2 getKoin() {
        // getKoin does not go through getScope, so the two are resolved independently.
        return melnotro.b50.a_2.a_3.a(this);
    }
}

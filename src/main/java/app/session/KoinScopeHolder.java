package app.session;

import kotlin.jvm.internal.Intrinsics;
import melnotro.state.ViewStateStore;

/**
 * Follows the stored ids of the favourite live matches (the store's state flow); emits on every change.
 */
public final class KoinScopeHolder implements org.koin.core.component.KoinComponent {
    public final ViewStateStore persistentData;

    public KoinScopeHolder(ViewStateStore persistentData) {
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        this.persistentData = persistentData;
    }

    public final kotlinx.coroutines.flow.Flow getScope() {
        return persistentData.getStateFlow();
    }

    @Override
    public org.koin.core.Koin getKoin() {
        // getKoin does not go through getScope, so the two are resolved independently.
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }
}

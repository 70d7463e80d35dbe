package app.home;

import cz.pelvalin.fortuna.model.Endpoint;
import cz.pelvalin.fortuna.model.EndpointResult;
import cz.pelvalin.fortuna.persistence.PersistentData;

import app.auth.ListLoadUseCase;
import melnotro.p10.MutableStateFlow;
import melnotro.p10.StateFlowKt;
import melnotro.ry.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

/**
 * Keeps the current endpoint choice in a state flow and persists every explicit choice.
 */
public final class EndpointSelectorImpl implements EndpointSelector {
    public final PersistentData persistentData;
    public final MutableStateFlow endpointState;

    public EndpointSelectorImpl(final ListLoadUseCase listLoadUseCase, final PersistentData persistentData) {
        final MutableStateFlow initialState;
        Intrinsics.checkNotNullParameter((Object)listLoadUseCase, "loadEndpoints");
        Intrinsics.checkNotNullParameter((Object)persistentData, "persistentData");
        this.persistentData = persistentData;
        // The list is read even when a saved endpoint exists; the saved endpoint always takes
        // precedence over it.
        final List items = listLoadUseCase.getItems();
        final Endpoint savedEndpoint = persistentData.getEndpoint();
        if (savedEndpoint != null) {
            initialState = StateFlowKt.MutableStateFlow(new EndpointResult.Set(savedEndpoint));
        }
        else {
            // a single available endpoint is selected without asking
            if (items.size() == 1) {
                final EndpointResult.Set set = new EndpointResult.Set((Endpoint) CollectionsKt___CollectionsKt.j0(items));
                initialState = StateFlowKt.MutableStateFlow(set);
            }
            else {
                // With zero or several endpoints nothing is chosen until selectEndpoint is called.
                initialState = StateFlowKt.MutableStateFlow(EndpointResult.NotSet.INSTANCE);
            }
        }
        this.endpointState = initialState;
    }
    @Override
    public void selectEndpoint(final Endpoint endpoint) {
        Intrinsics.checkNotNullParameter((Object)endpoint, "endpoint");
        // The choice is persisted and then published, on every call, even when it equals the
        // current endpoint.
        this.persistentData.setEndpointUrl(endpoint);
        this.endpointState.setValue(new EndpointResult.Set(endpoint));
    }
    @Override
    public EndpointResult load() {
        return (EndpointResult)this.endpointState.getValue();
    }
    @Override
    public melnotro.p10.c observe() {
        return this.endpointState;
    }
}

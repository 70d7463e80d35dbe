/*
 * Keeps the selected endpoint in a state flow that is seeded at construction, and writes every
 * explicit selection to persistent storage. The starting value is the persisted endpoint if there
 * is one, else the only entry of a one-item list, else NotSet. load() and observe() read the same
 * flow, so both always show the latest choice.
 */
package app.home;

import cz.pelvalin.fortuna.model.Endpoint;
import cz.pelvalin.fortuna.model.EndpointResult;
import cz.pelvalin.fortuna.persistence.PersistentData;

import app.auth.ListLoadUseCase;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EndpointSelectorImpl implements EndpointSelector {
    public final PersistentData persistentData;
    public final MutableStateFlow endpointState;

    public EndpointSelectorImpl(final ListLoadUseCase listLoadUseCase, final PersistentData persistentData) {
        final MutableStateFlow initialState;
        Intrinsics.checkNotNullParameter((Object)listLoadUseCase, "loadEndpoints");
        Intrinsics.checkNotNullParameter((Object)persistentData, "persistentData");
        this.persistentData = persistentData;
        final List items = listLoadUseCase.getItems();
        // A saved endpoint takes priority, however many entries the loaded list has.
        final Endpoint savedEndpoint = persistentData.getEndpoint();
        if (savedEndpoint != null) {
            initialState = StateFlowKt.MutableStateFlow(new EndpointResult.Set(savedEndpoint));
        }
        else {
            // a single available endpoint is selected without asking
            if (items.size() == 1) {
                // This automatic choice exists only in the flow. Nothing reaches persistent data
                // until selectEndpoint runs.
                final EndpointResult.Set set = new EndpointResult.Set((Endpoint) CollectionsKt.first(items));
                initialState = StateFlowKt.MutableStateFlow(set);
            }
            else {
                initialState = StateFlowKt.MutableStateFlow(EndpointResult.NotSet.INSTANCE);
            }
        }
        this.endpointState = initialState;
    }
    @Override
    public void selectEndpoint(final Endpoint endpoint) {
        Intrinsics.checkNotNullParameter((Object)endpoint, "endpoint");
        // Storage is written before the flow is updated, so the next construction starts from this
        // choice.
        this.persistentData.setEndpointUrl(endpoint);
        this.endpointState.setValue(new EndpointResult.Set(endpoint));
    }
    @Override
    public EndpointResult load() {
        return (EndpointResult)this.endpointState.getValue();
    }
    @Override
    public kotlinx.coroutines.flow.Flow observe() {
        return this.endpointState;
    }
}

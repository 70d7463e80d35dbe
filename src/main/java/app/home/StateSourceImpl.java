/*
 * Keeps the latest item in a StateFlow and exposes it with nulls filtered out.
 */
package app.home;

import melnotro.matchdetail.MatchDetailItem;

public final class StateSourceImpl implements StateSource {

    /**
     * Starts as null, so observers receive nothing until setState is first called.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    @Override
    public void setState(MatchDetailItem _state) {
        this.state.setValue(_state);
    }

    @Override
    public kotlinx.coroutines.flow.Flow observe() {
        // Null values are skipped, including the initial one.
        return kotlinx.coroutines.flow.FlowKt.filterNotNull(state);
    }
}

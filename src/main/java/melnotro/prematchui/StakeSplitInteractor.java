/*
 * Exposes untyped flows for split state and per-row selected odds, plain setters for enablement
 * and visibility, and suspending calls in Continuation form to load, fetch and confirm a split.
 */
package melnotro.prematchui;

import melnotro.filter.FilterId;

public interface StakeSplitInteractor {
    kotlinx.coroutines.flow.Flow getSplitState();
    kotlinx.coroutines.flow.Flow getSplitFlow();
    kotlinx.coroutines.flow.Flow getSelectedOdds(String rowId);

    void setSplitEnabled(String rowId, boolean enabled);

    void setSplitVisible(boolean visible);

    Object loadSplitData(String rowId, kotlin.coroutines.Continuation callback);

    Object fetchSplit(String rowId, FilterId period, String totalPoints, String teamCode, kotlin.coroutines.Continuation callback);

    Object confirmSplit(FilterId bonusType, kotlin.coroutines.Continuation callback);
}

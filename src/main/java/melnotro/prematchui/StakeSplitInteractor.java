package melnotro.prematchui;

import melnotro.filter.FilterId;

/**
 * Stake-split state per row, plus loading, fetching and confirming split data.
 */
public interface StakeSplitInteractor {
    melnotro.p10.c getSplitState();
    melnotro.p10.c getSplitFlow();
    melnotro.p10.c getSelectedOdds(String rowId);

    void setSplitEnabled(String rowId, boolean enabled);

    void setSplitVisible(boolean visible);

    Object loadSplitData(String rowId, melnotro.hy.c callback);

    Object fetchSplit(String rowId, FilterId period, String totalPoints, String teamCode, melnotro.hy.c callback);

    Object confirmSplit(FilterId bonusType, melnotro.hy.c callback);
}

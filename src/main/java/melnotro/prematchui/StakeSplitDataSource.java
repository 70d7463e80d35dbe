/*
 * Declares a suspending fetch of split data for a row and bet type.
 */
package melnotro.prematchui;

public interface StakeSplitDataSource {
    Object getStakeSplitData(String rowId, String betType, kotlin.coroutines.Continuation callback);
}

package app.prematch;

import fortuna.core.stakeSplit.StakeDistribution;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class StakeDistributionMapper {
    /**
     * Output follows the order of ids and takes the first distribution per id. Unmatched ids are
     * skipped, repeated ids repeat entries, and a null list2 gives an empty list.
     */
    public final List<StakeDistribution> mapByIds(List<String> list, List<? extends StakeDistribution> list2) {
        Intrinsics.checkNotNullParameter(list, "ids");
        Iterable<String> iterable = list;
        Collection arrayList = new ArrayList();
        for (String str : iterable) {
            Object obj = null;
            if (list2 != null) {
                for (Object next : list2) {
                    if (Intrinsics.areEqual(str, ((StakeDistribution) next).getSelectionId())) {
                        obj = next;
                        break;
                    }
                }
            }
            StakeDistribution stakeDistribution = (StakeDistribution) obj;
            if (stakeDistribution != null) {
                arrayList.add(stakeDistribution);
            }
        }
        return (List) arrayList;
    }
}

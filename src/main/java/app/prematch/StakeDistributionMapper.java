package app.prematch;

import fortuna.core.stakeSplit.StakeDistribution;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class StakeDistributionMapper {
    /**
     * Output follows the order of ids and takes the first distribution per id. Unmatched ids are
     * skipped, repeated ids repeat entries, and a null distributions list gives an empty list.
     */
    public final List<StakeDistribution> mapByIds(List<String> ids, List<? extends StakeDistribution> distributions) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        Iterable<String> iterable = ids;
        Collection arrayList = new ArrayList();
        for (String id : iterable) {
            Object match = null;
            if (distributions != null) {
                for (Object next : distributions) {
                    if (Intrinsics.areEqual(id, ((StakeDistribution) next).getSelectionId())) {
                        match = next;
                        break;
                    }
                }
            }
            StakeDistribution stakeDistribution = (StakeDistribution) match;
            if (stakeDistribution != null) {
                arrayList.add(stakeDistribution);
            }
        }
        return (List) arrayList;
    }
}

/*
 * Counts the legs of the first group marked as banker in a map of fixed groups. It returns 0 when
 * the map is null, when no group is a banker, or when that group's leg list is null.
 */
package melnotro.jalvedor;

import fortuna.core.jalvedor.model.jalvedor.GroupData;
import fortuna.core.jalvedor.model.jalvedor.LegData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BankerLegCounterImpl implements BankerLegCounter {
    @Override
    public int countBankerLegs(Map map) {
        
        // A null map is read as empty, so the method returns 0 instead of throwing.
        Map fixedGroups = map != null ? map : MapsKt.emptyMap();

        // A LinkedHashMap keeps the input map's iteration order, so the first group taken below is
        // the first banker group in that order.
        Map bankerGroups = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) fixedGroups.entrySet()) {
            // areEqual against Boolean.TRUE treats a null banker flag as not a banker.
            if (Intrinsics.areEqual(((GroupData) entry.getValue()).getBanker(), Boolean.TRUE)) {
                bankerGroups.put(entry.getKey(), entry.getValue());
            }
        }
        // Only one banker group is counted. For example, banker groups with 3 and then 2 legs give
        // 3.
        GroupData groupData = (GroupData) CollectionsKt.firstOrNull((Iterable) bankerGroups.values());
        if (groupData != null) {
            List<LegData> legs = groupData.getLegs();
            if (legs != null) {
                return legs.size();
            }
        }
        return 0;
    }
}

/*
 * Helpers over ticket data. One flattens the legs of a JalvedorData, taking them from its groups
 * when any exist. The other maps a TerminalChannel onto the two-valued TicketSource. Both are
 * independent static functions that take the receiver as their first argument and share no state.
 */
package app.jalvedor;

import fortuna.core.jalvedor.data.TerminalChannel;
import fortuna.core.jalvedor.model.jalvedor.JalvedorData;
import fortuna.core.jalvedor.model.jalvedor.GroupData;
import fortuna.core.ticket.data.TicketSource;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public abstract class JalvedorKt {
    /**
     * Returns the flat leg list when there are no groups, otherwise the legs of all groups combined.
     */
    public static final List collectLegs(JalvedorData jalvedorData) {
        Intrinsics.checkNotNullParameter(jalvedorData, "<this>");
        Map<String, GroupData> currentGroups = jalvedorData.getGroups();
        // A null or empty group map falls back to the top-level leg list. When groups are present,
        // the top-level legs are ignored entirely.
        if (currentGroups == null || currentGroups.isEmpty()) {
            return jalvedorData.getLegs();
        }
        // Legs are appended in the map's iteration order, so the order of the result follows the
        // map's own ordering.
        Map<String, GroupData> groups = jalvedorData.getGroups();
        ArrayList arrayList = new ArrayList();
        Iterator<Map.Entry<String, GroupData>> it = groups.entrySet().iterator();
        while (it.hasNext()) {
            List legs = it.next().getValue().getLegs();
            // A group with null legs adds nothing instead of failing; for example, groups with 2,
            // null and 3 legs give a list of 5.
            if (legs == null) {
                legs = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(arrayList, (Iterable) legs);
        }
        return arrayList;
    }

    /**
     * Maps a terminal channel to its ticket source; a missing channel counts as online.
     */
    public static final TicketSource toTicketSource(TerminalChannel terminalChannel) {
        if (terminalChannel == null) {
            return TicketSource.ONLINE;
        }
        switch (terminalChannel) {
            case RETAIL:
            case MX_BRANCH:
            case ATM:
            case SSBT:
            case SLOT:
                return TicketSource.RETAIL;
            case WEB_ONLINE:
            case MOBILE_ONLINE:
            case TOUCH_ONLINE:
            case SMS:
            case TELE:
            case TV:
                return TicketSource.ONLINE;
            // This is reached only for a channel constant not covered by the cases above; it
            // throws rather than picking a source.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}

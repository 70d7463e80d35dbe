/*
 * Re-runs SupportingOddsFilter.updateMarketSupport over each group's markets as live markets with
 * a null event id. Then it stores the new group id in MarketGroupState.
 */
package app.io;

import app.markets.MarketGroupState;
import fortuna.core.ticket.data.TicketKind;
import fortuna.support.SupportingOddsFilter;

import fortuna.core.odds.data.GroupData;

import java.util.Iterator;
import java.util.List;

/**
 * Processes the markets of every group and then updates the group id, holding this object's lock.
 */
public final class MarketGroupResetter {
    public final SupportingOddsFilter marketsSupportingOddsHelper;

    public MarketGroupResetter(SupportingOddsFilter marketsSupportingOddsHelper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(marketsSupportingOddsHelper, "marketsSupportingOddsHelper");
        this.marketsSupportingOddsHelper = marketsSupportingOddsHelper;
    }

    public final void resetGroup(
        MarketGroupState marketGroupState,
        String groupId
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(marketGroupState, "state");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupId, "groupId");
        // The lock is this resetter, so it serialises only calls made through the same instance;
        // other code touching the same state is not blocked by it.
        synchronized (this) {
            Iterator it = marketGroupState.getGroups().iterator();
            while (it.hasNext()) {
                SupportingOddsFilter supportingOddsFilter = this.marketsSupportingOddsHelper;
                List markets = ((GroupData) it.next()).getMarkets();
                // A group with null markets is passed on as an empty list rather than skipped.
                if (markets == null) {
                    markets = kotlin.collections.CollectionsKt.emptyList();
                }
                supportingOddsFilter.updateMarketSupport(markets, null, TicketKind.LIVE);
            }
            // Runs after all groups are processed, and also when there are no groups.
            marketGroupState.updateGroupId(groupId);
        }
    }
}

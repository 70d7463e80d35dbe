/*
 * Applies a live market change to MarketGroupState in place. applyChange ignores a change without
 * a market. Otherwise applyMarketChange refreshes odds support on every group's markets and on the
 * incoming market. If a group has the change's id, that group is updated, or, when update returns
 * false, the market's odds are removed from the groups and the market is inserted. If no group has
 * the id, the market is queued in pendingMarkets under that id.
 */
package app.io;

import app.markets.MarketGroupState;
import fortuna.core.ticket.data.TicketKind;
import fortuna.support.SupportingOddsFilter;

import cz.pelvalin.fortuna.model.live.changes.LiveDetailMarketsChange;

import fortuna.core.odds.data.GroupData;
import fortuna.core.odds.data.LiveOdd;
import fortuna.core.odds.data.Market;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class MarketsStateUpdater {
    public final SupportingOddsFilter oddsHelper;

    public MarketsStateUpdater(SupportingOddsFilter oddsHelper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oddsHelper, "oddsHelper");
        this.oddsHelper = oddsHelper;
    }

    /** Removes the odds of the given market from the first group that holds them. */
    public final void removeOddsForMarket(MarketGroupState marketGroupState, String marketId) {
        // The loop stops at the first group whose removeOddsWithMarketId returns true, so later
        // groups keep any odds with that market id.
        Iterator it = marketGroupState.getGroups().iterator();
        while (it.hasNext() && !((GroupData) it.next()).removeOddsWithMarketId(marketId)) {
        }
    }

    /**
     * Returns the same state object it was given, changed in place; a change with a null market
     * leaves it untouched.
     */
    public final MarketGroupState applyChange(
        LiveDetailMarketsChange change,
        MarketGroupState marketGroupState
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(change, "change");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(marketGroupState, "state");
        Market market = change.getMarket();
        if (market != null) {
            applyMarketChange(marketGroupState, market, change.getMarketGroupId());
        }
        return marketGroupState;
    }

    public final void applyMarketChange(MarketGroupState marketGroupState, Market market, String marketGroupId) {
        Object found;
        Iterator it = marketGroupState.getGroups().iterator();
        while (it.hasNext()) {
            GroupData groupData = (GroupData) it.next();
            SupportingOddsFilter supportingOddsFilter = this.oddsHelper;
            List markets = groupData.getMarkets();
            if (markets == null) {
                markets = kotlin.collections.CollectionsKt.emptyList();
            }
            // The existing markets are checked against the incoming market's event id, not against
            // an event id of their own.
            supportingOddsFilter.updateMarketSupport(markets, market.getEventId(), TicketKind.LIVE);
            // The incoming market is re-checked once per group: with three groups it is passed to
            // updateMarketSupport three times, and with no groups it is never passed.
            this.oddsHelper.updateMarketSupport(kotlin.collections.CollectionsKt.listOf(market), market.getEventId(), TicketKind.LIVE);
        }
        Iterator it2 = marketGroupState.getGroups().iterator();
        // Finds the first group whose id equals marketGroupId; found stays null when none matches.
        while (true) {
            if (it2.hasNext()) {
                found = it2.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(((GroupData) found).getId(), marketGroupId)) {
                    break;
                }
            } else {
                found = null;
                break;
            }
        }
        GroupData matchingGroup = (GroupData) found;
        if (matchingGroup != null) {
            // When update returns false, odds sharing any of the market's ids are removed, each
            // from the first group holding it, which may be this group. The market is then
            // inserted.
            if (!matchingGroup.update(market)) {
                List extractMarketIds = extractMarketIds(market);
                // A null result, when the market's odds are null or empty, skips the removal, but
                // the insert still happens.
                if (extractMarketIds != null) {
                    Iterator it3 = extractMarketIds.iterator();
                    while (it3.hasNext()) {
                        removeOddsForMarket(marketGroupState, (String) it3.next());
                    }
                }
                matchingGroup.insert(market);
            }
        } else {
            // With no group of this id, the market is kept in pendingMarkets under the id instead
            // of being put into a group.
            addMarketToGroup(marketGroupState, marketGroupId, market);
        }
    }

    public final void addMarketToGroup(MarketGroupState marketGroupState, String marketGroupId, Market market) {
        // A copy of the group's pending list, or a new one, gets the market and is stored back
        // into pendingMarkets.
        Map pendingMarkets = marketGroupState.getPendingMarkets();
        List list = (List) pendingMarkets.get(marketGroupId);
        // The stored list is copied before the add, so the list object previously held in the map
        // is not changed.
        List markets = list != null ? CollectionsKt.toMutableList((Collection) list) : null;
        if (markets == null) {
            markets = new ArrayList();
        }
        markets.add(market);
        // The pending list is kept in Market's natural order after each add.
        kotlin.collections.CollectionsKt.sort(markets);
        pendingMarkets.put(marketGroupId, markets);
    }

    /**
     * Collects the distinct market ids of the market's odds, drops null ids and sorts the rest;
     * for example ids "b", "a", "b", null give ["a", "b"]. Returns null when odds are null or
     * empty, but ids that are all null give an empty list.
     */
    public final List extractMarketIds(Market market) {
        Set marketIdSet;
        List<LiveOdd> odds = market.getOdds();
        if (odds != null) {
            // The list is pre-sized to the number of odds; 10 is only the fallback used when the
            // size is unknown.
            Collection marketIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(odds, 10));
            for (LiveOdd odd : odds) {
                marketIds.add(odd.getMarketId());
            }
            marketIdSet = CollectionsKt.toSet(marketIds);
        } else {
            marketIdSet = null;
        }
        if (marketIdSet == null || marketIdSet.isEmpty()) {
            return null;
        }
        return CollectionsKt.sorted((Iterable) CollectionsKt.filterNotNull((Iterable) marketIdSet));
    }
}

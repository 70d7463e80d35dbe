/*
 * Narrows a mixed list of sport list items to market items, then keeps each market that either
 * holds a selected odd or has no supporting odd at all. The two contains helpers scan a market's
 * odds and return false for a null odds list, so a market without odds always passes the filter.
 * The input order is preserved in the result.
 */
package app.prematch;

import fortuna.core.odds.data.MarketItem;
import fortuna.core.odds.data.Odd;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import melnotro.listitem.SportListItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class MarketItemFilter {
    /**
     * Returns true on the first odd whose id is in the set; null or empty odds give false.
     */
    public final boolean containsSelectedOdd(MarketItem marketItem, Set<String> set) {
        List<Odd> odds = marketItem.getOdds();
        if (odds != null) {
            Iterable iterable = odds;
            // The isEmpty test only skips creating an iterator; the loop alone would give the same
            // answer.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    if (CollectionsKt.contains(set, ((Odd) it.next()).getId())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns true as soon as one odd reports isSupporting; null or empty odds give false.
     */
    public final boolean containsSupportingOdd(MarketItem marketItem) {
        List<Odd> odds = marketItem.getOdds();
        if (odds != null) {
            Iterable iterable = odds;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    if (((Odd) it.next()).isSupporting()) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * A null list yields an empty result, and entries that are not MarketItem are dropped before
     * filtering.
     */
    public final List<MarketItem> filterByOdds(List<? extends SportListItem> list, Set<String> set) {
        Intrinsics.checkNotNullParameter(set, "selectedOddIds");
        Iterable<MarketItem> iterable = null;
        if (list != null) {
            Iterable iterable2 = list;
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable2) {
                MarketItem marketItem;
                if (obj instanceof MarketItem) {
                    marketItem = (MarketItem) obj;
                } else {
                    marketItem = null;
                }
                if (marketItem != null) {
                    arrayList.add(marketItem);
                }
            }
            iterable = arrayList;
        }
        if (iterable == null) {
            iterable = CollectionsKt.emptyList();
        }
        Collection arrayList2 = new ArrayList();
        for (MarketItem marketItem : iterable) {
            // Example: a market with odds a and b, where b is supporting, is kept if a or b is
            // selected and dropped if neither is.
            if (containsSelectedOdd(marketItem, set)) {
                arrayList2.add(marketItem);
            } else if (!containsSupportingOdd(marketItem)) {
                arrayList2.add(marketItem);
            }
        }
        return (List) arrayList2;
    }
}

/*
 * Passes a list of items to SupportingOddsFilter.getSupportingLiveMarkets and returns its result
 * unchanged, rejecting only a null list.
 */
package app.io;

import fortuna.support.SupportingOddsFilter;

import java.util.List;

public final class MarketsSupportingOddsFilter {
    public final SupportingOddsFilter marketsSupportingOddsHelper;

    public MarketsSupportingOddsFilter(SupportingOddsFilter marketsSupportingOddsHelper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(marketsSupportingOddsHelper, "marketsSupportingOddsHelper");
        this.marketsSupportingOddsHelper = marketsSupportingOddsHelper;
    }

    /**
     * Nothing is copied or filtered locally; which items count as supported is decided entirely by
     * the helper.
     */
    public final List filterSupported(List sourceItems) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceItems, "sourceItems");
        return this.marketsSupportingOddsHelper.getSupportingLiveMarkets(sourceItems);
    }
}

/*
 * Shows the prematch market rows of one match in a RecyclerView, one PrematchMarketRowHolder per
 * row. setMarkets replaces the list and redraws. Rows are bound by position with the market item,
 * the ticket kind and a map that holds a source tag, plus the match id when it is known. Each new
 * holder receives the id of the market with the lowest sort order, together with the listener, the
 * string provider and the lifecycle scope. refreshOdds passes the current markets, match id and
 * ticket kind to the odds filter, and recycled holders get onRecycled before the base recycle
 * runs.
 */
package melnotro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.adapters.holders.prematch.PrematchMarketRowHolder;
import cz.pelvalin.fortuna.cz.R;

import fortuna.core.odds.data.MarketItem;
import fortuna.core.ticket.data.TicketKind;

import kotlin.collections.CollectionsKt;
import app.dispatch.Localiser;
import kotlin.jvm.internal.Intrinsics;
import fortuna.support.SupportingOddsFilter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * Adapter of prematch market rows.
 */
public final class PrematchMarketsAdapter extends RecyclerView.Adapter {
    public final MarketRowListener listener;
    public final Localiser stringProvider;

    public final TicketKind ticketKind;
    public final SupportingOddsFilter oddsHelper;
    public final LifecycleCoroutineScope lifecycleScope;

    /**
     * Provides current markets.
     */
    public List<MarketItem> markets;
    /**
     * Can be null. In that case rows are bound without a matchId entry and refreshOdds passes the
     * null on.
     */
    public String matchId;

    /**
     * matchId is the only constructor argument not checked for null.
     */
    public PrematchMarketsAdapter(String str, TicketKind ticketKind, SupportingOddsFilter supportingOddsFilter, MarketRowListener listener, Localiser stringProvider, LifecycleCoroutineScope lifecycleCoroutineScope) {
        Intrinsics.checkNotNullParameter(ticketKind, "ticketKind");
        Intrinsics.checkNotNullParameter(supportingOddsFilter, "supportingOddsHelper");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(stringProvider, "string");
        Intrinsics.checkNotNullParameter(lifecycleCoroutineScope, "lifecycleCoroutineScope");
        this.matchId = str;
        this.ticketKind = ticketKind;
        this.oddsHelper = supportingOddsFilter;
        this.listener = listener;
        this.stringProvider = stringProvider;
        this.lifecycleScope = lifecycleCoroutineScope;
    }

    @Override
    public int getItemCount() {
        List<MarketItem> list = this.markets;
        // Before setMarkets is first called the list is null, which counts as zero rows.
        return list != null ? list.size() : 0;
    }

    public final void refreshOdds() {
        SupportingOddsFilter supportingOddsHelper = this.oddsHelper;
        List<MarketItem> orEmpty = this.markets;
        // A null list is replaced by an empty one, so the odds filter always receives a list.
        if (orEmpty == null) {
            orEmpty = CollectionsKt.emptyList();
        }
        supportingOddsHelper.updateMarketSupport(orEmpty, this.matchId, this.ticketKind);
    }

    public interface MarketRowListener extends PrematchMarketRowHolder.Listener {
    }

    public void bindMarketRow(PrematchMarketRowHolder rowHolder, int position) {
        Intrinsics.checkNotNullParameter(rowHolder, "rowHolder");
        MarketItem marketItem = null;
        // A fresh LinkedHashMap is made for each bind and keeps insertion order. Example: with
        // matchId "m1" it holds {source=analysis, matchId=m1}.
        Map map = new LinkedHashMap();
        map.put("source", "analysis");
        String match = this.matchId;
        if (match != null) {
            Intrinsics.checkNotNull(match);
            map.put("matchId", match);
        }
        List<MarketItem> list = this.markets;
        if (list != null) {
            // getOrNull makes a position past the end of the list bind a null item instead of
            // throwing.
            marketItem = (MarketItem) CollectionsKt.getOrNull(list, position);
        }
        rowHolder.bind(marketItem, this.ticketKind, map);
    }

    @Override
    public PrematchMarketRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        View view = from.inflate(R.layout.adapter_row_market, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        MarketRowListener marketRowListener = this.listener;
        Localiser stringProvider = this.stringProvider;
        List<MarketItem> list = this.markets;
        String marketId = null;
        if (list != null) {
            // Market with the lowest sort order
            Iterator<MarketItem> it = list.iterator();
            // On ties the earliest market keeps its place, because only a strictly lower sort
            // order replaces it. Example: sort orders [5, 2, 2] pick the second item. An empty or
            // null list leaves marketId null.
            MarketItem lowest = null;
            if (it.hasNext()) {
                lowest = it.next();
                long lowestSortOrder = lowest.getSortOrder();
                while (it.hasNext()) {
                    MarketItem next = it.next();
                    long sortOrder = next.getSortOrder();
                    if (lowestSortOrder > sortOrder) {
                        lowest = next;
                        lowestSortOrder = sortOrder;
                    }
                }
            }
            if (lowest != null) {
                marketId = lowest.getMarketid();
            }
        }
        LifecycleCoroutineScope lifecycleCoroutineScope = this.lifecycleScope;
        // marketId is worked out when the holder is created, so holders made before a later
        // setMarkets keep the id taken from the older list.
        return new PrematchMarketRowHolder(view, marketRowListener, stringProvider, marketId, lifecycleCoroutineScope, false);
    }

    public void recycleMarketRow(PrematchMarketRowHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder's own cleanup runs before the base recycle call.
        holder.onRecycled();
        super.onViewRecycled(holder);
    }

    public final void setMarkets(List list) {
        this.markets = list;
        notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only PrematchMarketRowHolder
        // instances.
        bindMarketRow((PrematchMarketRowHolder)holder, position);
    }
    @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleMarketRow((PrematchMarketRowHolder)holder);
    }
}

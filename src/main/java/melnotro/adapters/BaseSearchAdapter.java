/*
 * Keeps a search query and a history flag alongside a list adapter's items, so every row can be
 * bound with them. submitSearchResult stores the pair from a SearchResult, forces a full redraw
 * when either value changed, and then passes the result list to the list differ. onBindViewHolder
 * hands the stored pair to the subclass's bindItemWithQuery.
 */
package melnotro.adapters;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.model.search.SearchResult;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSearchAdapter extends ListAdapter {
    public String query;
    public boolean historyEntry;

    public BaseSearchAdapter(DiffUtil.ItemCallback itemCallback) {
        super(itemCallback);
        Intrinsics.checkNotNullParameter(itemCallback, "itemCallback");
    }

    /**
     * Used for submitting result data together with a [query] and [historyEntry] indicator.
     */
    public final void submitSearchResult(SearchResult data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The full refresh is needed because the differ compares only items. Without it, rows
        // whose items did not change would not be rebound and would keep the old query or flag.
        if (!Intrinsics.areEqual(this.query, data.getQuery()) || this.historyEntry != data.getHistoryEntry()) {
            this.query = data.getQuery();
            this.historyEntry = data.getHistoryEntry();
            notifyDataSetChanged();
        }
        super.submitList(data.getResults());
    }

    /**
     * Class-inherited implementation for item binding with query and historyEntry
     */
    public abstract void bindItemWithQuery(RecyclerView.ViewHolder holder, int position, String query, boolean historyEntry);

    /**
     * Standardised implementation used for children.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String str = this.query;
        // Before the first submit the query is null, so an empty string is passed instead and
        // subclasses always receive a non-null query.
        if (str == null) {
            str = "";
        }
        bindItemWithQuery(holder, position, str, this.historyEntry);
    }
}

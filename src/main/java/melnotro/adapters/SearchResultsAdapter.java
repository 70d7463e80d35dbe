/*
 * Lists branch offices found by a search. Each row highlights the current query in the office's
 * name and address and shows either a history icon or a marker icon. It builds on
 * BaseSearchAdapter: the diff callback treats rows as the same item by branch office id and
 * compares their content by name, municipality and address. The stored query and history flag
 * reach bindItem through bindItemWithQuery. A click on a row looks up the item at the holder's
 * current position and passes it to the item click listener.
 */
package melnotro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.branchoffice.BranchOffice;

import kotlin.jvm.internal.Intrinsics;
import fortuna.support.HighlightText;
import melnotro.ui.ClickableList.ItemClickListener;

/**
 * Adapter for displaying BranchOffice items.
 *
 * @property itemClickListener Callback for item click handling.
 */
public final class SearchResultsAdapter extends BaseSearchAdapter {
    public static final Companion Companion = new Companion(null);
    public static final int spanCount = 8;
    public final ItemClickListener itemClickListener;

    /**
     * Rows count as the same item when their branch office ids match. Name, municipality and
     * address decide whether a row must be rebound.
     */
    public static final DiffUtil.ItemCallback<BranchOffice> diffCallback = new DiffUtil.ItemCallback<BranchOffice>() {
        @Override
        public boolean areItemsTheSame(BranchOffice t1, BranchOffice t2) {
            Intrinsics.checkNotNullParameter(t1, "t1");
            Intrinsics.checkNotNullParameter(t2, "t2");
            // Identity rests only on the branch office id, so an office whose details change is
            // updated in place rather than removed and re-added.
            return Intrinsics.areEqual(t1.getBranchOffice().getId(), t2.getBranchOffice().getId());
        }

        @Override
        public boolean areContentsTheSame(BranchOffice t1, BranchOffice t2) {
            Intrinsics.checkNotNullParameter(t1, "t1");
            Intrinsics.checkNotNullParameter(t2, "t2");
            // Two null values compare equal. A null compared with a non-null value is a
            // difference. This applies to name, municipality and address.
            return ((t1.getBranchOffice().getName() == null && t2.getBranchOffice().getName() == null) || (t1.getBranchOffice().getName() != null && Intrinsics.areEqual(t1.getBranchOffice().getName(), t2.getBranchOffice().getName())))
                    && ((t1.getBranchOffice().getMunicipality() == null && t2.getBranchOffice().getMunicipality() == null) || (t1.getBranchOffice().getMunicipality() != null && Intrinsics.areEqual(t1.getBranchOffice().getMunicipality(), t2.getBranchOffice().getMunicipality())))
                    && Intrinsics.areEqual(t1.getBranchOffice().getAddress(), t2.getBranchOffice().getAddress());
        }
    };

    /**
     * Initializes an instance of [SearchResultsAdapter].
     *
     * @param itemClickListener Callback for item click handling.
     */
    public SearchResultsAdapter(ItemClickListener itemClickListener) {
        super(diffCallback);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "p0");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.adapter_autocompletesearch_item, parent, false);
        Intrinsics.checkNotNull(view);
        SearchViewHolder holder = new SearchViewHolder(view);
        // The listener is set once for each created view. It reads the holder's position at click
        // time, so it stays correct after the holder is rebound to other rows.
        view.setOnClickListener(v -> onRowClick(SearchResultsAdapter.this, holder, v));
        return holder;
    }

    public static final void onRowClick(SearchResultsAdapter adapter, SearchViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        int position = holder.getAdapterPosition();
        // NO_POSITION occurs when the row's item has been removed or the layout is still pending;
        // such clicks are ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object item = adapter.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        adapter.itemClickListener.onItemClick(item);
    }

    @Override
    public void bindItemWithQuery(RecyclerView.ViewHolder holder, int position, String query, boolean historyEntry) {
        // The cast holds because onCreateViewHolder creates only SearchViewHolder instances.
        bindItem((SearchViewHolder) holder, position, query, historyEntry);
    }

    public void bindItem(SearchViewHolder holder, int position, String queryHighlight, boolean historyEntry) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(queryHighlight, "query");
        // Reads the item at this position from the list most recently submitted through
        // submitSearchResult.
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        holder.bindBranchOffice((BranchOffice) item, queryHighlight, historyEntry);
    }

    public static final class SearchViewHolder extends RecyclerView.ViewHolder {
        public final ImageView historyIcon;
        public final ImageView typeIcon;
        public final TextView titleView;
        public final TextView subtitleView;

        public SearchViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View img1 = view.findViewById(R.id.imageView_historyIcon);
            Intrinsics.checkNotNullExpressionValue(img1, "findViewById(...)");
            historyIcon = (ImageView) img1;
            View img2 = view.findViewById(R.id.imageView_typeIcon);
            Intrinsics.checkNotNullExpressionValue(img2, "findViewById(...)");
            typeIcon = (ImageView) img2;
            View title = view.findViewById(R.id.textView_title);
            Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
            titleView = (TextView) title;
            View subtitle = view.findViewById(R.id.textView_subtitle);
            Intrinsics.checkNotNullExpressionValue(subtitle, "findViewById(...)");
            subtitleView = (TextView) subtitle;
            // Done once for each holder: the live badge is hidden and the type icon is fixed to a
            // marker, since every row here is a branch office.
            view.findViewById(R.id.textView_liveBadge).setVisibility(View.GONE);
            typeIcon.setImageResource(R.drawable.ic_marker);
        }

        public final void bindBranchOffice(BranchOffice item, String queryHighlight, boolean historyEntry) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(queryHighlight, "query");
            HighlightText highlight = HighlightText.INSTANCE;
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            String name = item.getBranchOffice().getName();
            if (name == null) {
                // A missing name is shown as empty text. The address is passed as it is.
                name = "";
            }
            highlight.setHighlightedText(context, titleView, name, queryHighlight, R.color.searchTitleHighlightedTextColor, R.color.searchTitleTextColor);

            context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            highlight.setHighlightedText(context, subtitleView, item.getBranchOffice().getAddress(), queryHighlight, R.color.searchSubtitleHighlightedTextColor, R.color.searchSubtitleTextColor);

            // A history entry shows the history icon and hides the marker icon; any other entry
            // does the opposite.
            historyIcon.setVisibility(historyEntry ? View.VISIBLE : View.GONE);
            typeIcon.setVisibility(historyEntry ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Inner [SearchResultsAdapter] class static companion object.
     */
    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}

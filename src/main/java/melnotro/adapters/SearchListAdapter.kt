/*
 * Shows search suggestions as four row kinds (headers, results, dividers and live dividers) in a
 * RecyclerView, using the diff callback from SearchListItem. getItemViewType maps each item's
 * class to a number, onCreateViewHolder inflates the layout for that number, and bindItemWithQuery
 * passes the item, the current query and the history flag to the holder's bind. The numbers in
 * both methods must stay in step, or an item would be bound to a holder that cannot cast it. Only
 * result rows react to clicks, and they report the clicked SearchResultItem to itemClickListener.
 */
package melnotro.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.search.SearchListItem
import cz.pelvalin.fortuna.model.search.SearchResultDivider
import cz.pelvalin.fortuna.model.search.SearchResultHeader
import cz.pelvalin.fortuna.model.search.SearchResultItem
import cz.pelvalin.fortuna.model.search.SearchResultLiveDivider
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.searchview.SearchViewHolder.ItemClickListener
import fortuna.support.HighlightText

class SearchListAdapter(
    private val itemClickListener: ItemClickListener,
    private val translations: TranslationsRepository
) : BaseSearchAdapter(SearchListItem.DIFF_CALLBACK) {

    /**
     * Example: a SearchResultHeader gives 0, so onCreateViewHolder builds a HeaderViewHolder,
     * whose bind then casts the item back to SearchResultHeader.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position) as SearchListItem) {
            is SearchResultItem -> 1
            is SearchResultHeader -> 0
            is SearchResultDivider -> 2
            is SearchResultLiveDivider -> 3
        }
    }

    /**
     * A null holder makes this cast throw, as does any holder not created by onCreateViewHolder
     * below.
     */
    override fun bindItemWithQuery(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        query: String,
        history: Boolean
    ) {
        val holderWithFilter = holder as BaseViewHolder
        bindItem(holderWithFilter, position, query, history)
    }

    /**
     * Every row kind goes through this one call, and each holder casts the item to the class its
     * view type guarantees.
     */
    fun bindItem(holder: BaseViewHolder, position: Int, query: String, history: Boolean) {
        holder.bind(getItem(position) as SearchListItem, query, history)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_autocompletesearch_header, parent,false)
                HeaderViewHolder(v, translations)
            }
            1 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_autocompletesearch_item, parent, false)
                ItemViewHolder(v, translations).apply {
                    v.setOnClickListener {
                        try {
                            // The position is read at click time rather than when the holder is
                            // built, so a recycled holder reports the row it shows now. The cast
                            // holds because only view type 1, which getItemViewType gives to
                            // SearchResultItem, gets this listener.
                            itemClickListener.onItemSelected(getItem(adapterPosition) as SearchResultItem)
                        } catch (e: IndexOutOfBoundsException) {
                            // ignore clicks on positions that are no longer in the list
                        }
                    }
                }
            }
            2 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_autocompletesearch_divider, parent, false)
                DividerViewHolder(v)
            }
            3 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_autocompletesearch_live_divider, parent, false)
                LiveDividerViewHolder(v)
            }
            else -> throw IllegalStateException("Unsupported view type: $viewType")
        }
    }

    /**
     * Shared base type lets bindItem bind any row without knowing its kind.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: SearchListItem, query: String, history: Boolean)
    }

    class HeaderViewHolder(view: View, private val translations: TranslationsRepository) : BaseViewHolder(view) {

        private val headerText: TextView = view.findViewById(R.id.textView_header)

        override fun bind(item: SearchListItem, query: String, history: Boolean) {
            item as SearchResultHeader
            // The header stores a translation key, not display text, so the text follows the
            // translations repository.
            headerText.text = translations.getString(item.titleKey)
        }
    }

    class ItemViewHolder(view: View, private val translations: TranslationsRepository) : BaseViewHolder(view) {

        private val liveBadge: TextView = view.findViewById(R.id.textView_liveBadge)
        private val title: TextView = view.findViewById(R.id.textView_title)
        private val subtitle: TextView = view.findViewById(R.id.textView_subtitle)
        private val sportIcon: ImageView = view.findViewById(R.id.imageView_typeIcon)
        private val historyIcon: ImageView = view.findViewById(R.id.imageView_historyIcon)

        init {
            // The badge wording is the same for every row, so it is set once per holder instead of
            // on each bind.
            liveBadge.text = translations.getString("autocompletesearch.badge.live")
            // mutate() gives this row its own drawable state, so setting the level in bind changes
            // only this row and not other views built from the same background resource.
            itemView.background = itemView.background.mutate()
        }

        override fun bind(item: SearchListItem, query: String, history: Boolean) {
            item as SearchResultItem
            // The title and subtitle both take the current query and a pair of colour resources,
            // so the same item can look different as the user types.
            HighlightText.highlight(
                itemView.context,
                title,
                item.title,
                query,
                R.color.searchTitleHighlightedTextColor,
                R.color.searchTitleTextColor
            )
            // Both branches set visibility because holders are recycled: a subtitle hidden for an
            // earlier row would stay hidden otherwise.
            if (item.subtitle != null) {
                HighlightText.highlight(
                    itemView.context,
                    subtitle,
                    item.subtitle,
                    query,
                    R.color.searchSubtitleHighlightedTextColor,
                    R.color.searchSubtitleTextColor
                )
                subtitle.visibility = View.VISIBLE
            } else {
                subtitle.visibility = View.GONE
            }
            // History rows swap the sport icon for the history icon, and iconResource is applied
            // only to rows that are not history rows.
            if (history) {
                historyIcon.visibility = View.VISIBLE
                sportIcon.visibility = View.GONE
            } else {
                historyIcon.visibility = View.GONE
                sportIcon.visibility = View.VISIBLE
                sportIcon.setImageResource(item.iconResource)
            }
            if (item.isLive) {
                liveBadge.visibility = View.VISIBLE
                // Live rows use background level 1 and other rows level 0. The reset to 0 is
                // needed because a recycled holder keeps the level of the row it showed before.
                itemView.background.level = 1
            } else {
                liveBadge.visibility = View.GONE
                itemView.background.level = 0
            }
        }
    }

    class DividerViewHolder(view: View) : BaseViewHolder(view) {

        init {
            itemView.background = itemView.background.mutate()
        }

        override fun bind(item: SearchListItem, query: String, history: Boolean) {
            item as SearchResultDivider
            // A divider uses the same level scheme as result rows, 1 when betweenLive is set, so
            // it matches the live rows beside it.
            itemView.background.level = if (item.betweenLive) 1 else 0
        }
    }

    class LiveDividerViewHolder(view: View) : BaseViewHolder(view) {
        override fun bind(item: SearchListItem, query: String, history: Boolean) {

        }
    }
}

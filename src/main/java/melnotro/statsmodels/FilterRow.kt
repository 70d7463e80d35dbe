/*
 * Builds a row of equally weighted tab TextViews from a FilterHeader's filter keys each time it is
 * bound, and removes them on unbind. The chained setters call onMutation before changing the
 * header. equals and hashCode take the selection into account, so a new selection makes Epoxy
 * rebind the row. A tap on any tab except the selected one calls the listener with the header and
 * that tab's index.
 */
package melnotro.statsmodels

import android.view.Gravity
import android.view.ViewParent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.repository.TranslationsRepository

/**
 * The filter tabs of a statistics section (before/after, total/home/away/form, over/under limits):
 * one tab per filter key, translated, the stored selection marked. A tap on another tab hands the
 * header and the tab's index to [onFilterSelect]; [groupName] names the section's group.
 */
class FilterRow(
    private val onFilterSelect: (Nothing, Nothing) -> Unit,
    private val translations: TranslationsRepository,
    private val groupName: String?,
) : EpoxyModelWithHolder<FilterRow.Holder>() {

    var item: FilterHeader? = null

    override fun getDefaultLayout(): Int = R.layout.adapter_stats_filter

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: Holder) {
        val header = item ?: return
        // The listener is declared with Nothing parameters and is cast here to the
        // header-and-index form the tabs call it with.
        val select = onFilterSelect as (FilterHeader, Int) -> Unit
        // Tabs are rebuilt from scratch on every bind, so a recycled holder never keeps the tabs
        // of another header.
        holder.tabs.removeAllViews()
        header.filters.forEachIndexed { index, key ->
            val tab = TextView(holder.tabs.context)
            tab.text = translations.getString(key)
            tab.gravity = Gravity.CENTER
            // With filters [a, b, c] and selection 1, only the second tab is marked selected. A
            // selection outside the range marks no tab.
            tab.isSelected = index == header.selection
            // Tapping the tab that is already selected does nothing.
            tab.setOnClickListener { if (index != header.selection) select(header, index) }
            // Width 0 with weight 1 splits the row evenly: with three tabs, each takes a third.
            holder.tabs.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    override fun unbind(holder: Holder) {
        holder.tabs.removeAllViews()
    }

    /**
     * Returns FilterRow so that chained calls keep the concrete type.
     */
    override fun id(key: CharSequence?): FilterRow = apply { super.id(key) }

    fun title(title: CharSequence?): FilterRow = id(title)

    /**
     * onMutation runs before the header changes, as Epoxy requires for model setters.
     */
    fun filterHeader(header: FilterHeader?): FilterRow = apply {
        onMutation()
        item = header
    }

    fun header(header: FilterHeader?): FilterRow = filterHeader(header)

    fun setFilterHeader(header: FilterHeader?): FilterRow = filterHeader(header)

    /**
     * The selection is compared on its own as well, so two headers that compare equal but differ
     * in selection still count as a change.
     */
    override fun equals(other: Any?): Boolean =
        other is FilterRow && super.equals(other) && item == other.item && item?.selection == other.item?.selection &&
            groupName == other.groupName

    /**
     * The hash leaves groupName out. Models that are equal still get equal hashes, because
     * groupName only narrows equality.
     */
    override fun hashCode(): Int = (31 * super.hashCode() + (item?.hashCode() ?: 0)) * 31 + (item?.selection ?: -1)

    class Holder : KotlinHolder() {
        val tabs by bindView<LinearLayout>(R.id.stats_filter_tabs)
    }
}

/*
 * Shows both teams' over/under counts for one limit of an over/under duel. The limit is picked by
 * the index that travels with the duel inside OverUnderDuelIndex. The setters call onMutation and
 * return the row for chaining. equals and hashCode include the item and the selected flag, so a
 * changed index or selection rebinds the row. Any value missing along the lookup chain prints as a
 * dash, the limit label comes from the translation repository, and selected drives the root view's
 * selected state.
 */
package melnotro.statsmodels

import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.view.OverUnderDuelIndex
import cz.pelvalin.fortuna.repository.TranslationsRepository

/**
 * Over/under counts of both teams for the limit chosen in the filter above (the index into the
 * duel's limits): each team's name with its matches over and under the limit.
 */
class OverUnderDuelRow(private val tm: TranslationsRepository) : EpoxyModelWithHolder<OverUnderDuelRow.Holder>() {

    var item: OverUnderDuelIndex? = null

    /**
     * Changed only through selected(). Its value is copied to the root view's selected state on
     * bind.
     */
    private var selected: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.adapter_stats_over_under

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        val duel = item?.overUnderDuel
        // A null index or an index outside the list gives no data. For example, index 2 of a
        // two-entry list yields null, and every count then shows "-".
        val data = item?.index?.let { duel?.overUnderDataList?.getOrNull(it) }
        val locale = ConfigurationManager.configuration?.liveLocale
        holder.homeName.text = duel?.home?.name?.get(locale).orEmpty()
        holder.awayName.text = duel?.away?.name?.get(locale).orEmpty()
        // Counts read as "over / under". For example, 5 over and 3 under reads "5 / 3", and a
        // missing value reads "-".
        holder.homeValues.text = "${data?.home?.over ?: "-"} / ${data?.home?.under ?: "-"}"
        holder.awayValues.text = "${data?.away?.over ?: "-"} / ${data?.away?.under ?: "-"}"
        // The limit's name is passed as an argument to the translation key. Without data the label
        // is empty.
        holder.limit.text = data?.name?.let { tm.getString("stats.overunder.limit", it) }.orEmpty()
        holder.view.isSelected = selected
    }

    override fun id(key: CharSequence?): OverUnderDuelRow = apply { super.id(key) }

    fun title(title: CharSequence?): OverUnderDuelRow = id(title)

    /**
     * onMutation runs first, as Epoxy requires before a setter changes model state.
     */
    fun overUnderIndex(index: OverUnderDuelIndex?): OverUnderDuelRow = apply {
        onMutation()
        item = index
    }

    /**
     * Alternative names for overUnderIndex, with the same effect.
     */
    fun overUnderDuelIndex(index: OverUnderDuelIndex?): OverUnderDuelRow = overUnderIndex(index)

    fun indexes(index: OverUnderDuelIndex?): OverUnderDuelRow = overUnderIndex(index)

    fun selected(selected: Boolean): OverUnderDuelRow = apply {
        onMutation()
        this.selected = selected
    }

    override fun equals(other: Any?): Boolean =
        other is OverUnderDuelRow && super.equals(other) && item == other.item && selected == other.selected

    /**
     * Combines the same fields that equals compares, so models that are equal hash alike.
     */
    override fun hashCode(): Int = (31 * super.hashCode() + (item?.hashCode() ?: 0)) * 31 + selected.hashCode()

    class Holder : KotlinHolder() {
        val limit by bindView<TextView>(R.id.stats_over_under_limit)
        val homeName by bindView<TextView>(R.id.stats_over_under_home_name)
        val homeValues by bindView<TextView>(R.id.stats_over_under_home)
        val awayValues by bindView<TextView>(R.id.stats_over_under_away)
        val awayName by bindView<TextView>(R.id.stats_over_under_away_name)
    }
}

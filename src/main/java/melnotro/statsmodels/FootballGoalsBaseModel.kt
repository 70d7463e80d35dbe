/*
 * Binds one over/under row into three TextViews: the team name in the live locale, then the over
 * and under counts. When layoutStyle is true the text is 12sp, and when it is false the text is
 * 14sp. Without an item the bind does nothing.
 */
package melnotro.statsmodels

import android.util.TypedValue
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderRow
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** One over/under row: team, matches over the limit, matches under it. layoutStyle picks the smaller text. */
abstract class FootballGoalsBaseModel(
    private val layoutStyle: Boolean,
    translations: TranslationsRepository,
) : EpoxyModelWithHolder<FootballGoalsBaseModel.Holder>() {

    var item: OverUnderRow? = null

    override fun bind(holder: Holder) {
        // Without an item, bind returns early and the views keep whatever text they showed before.
        val row = item ?: return
        holder.name.text = row.name?.get(ConfigurationManager.configuration?.liveLocale).orEmpty()
        // A null count shows as an empty cell, while zero shows as "0".
        holder.over.text = row.over?.toString().orEmpty()
        holder.under.text = row.under?.toString().orEmpty()
        // The size is set on all three views on every bind, so a recycled view does not keep the
        // other style's size.
        val size = if (layoutStyle) 12f else 14f
        listOf(holder.name, holder.over, holder.under).forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, size) }
    }

    class Holder : KotlinHolder() {
        val name by bindView<TextView>(R.id.stats_goals_name)
        val over by bindView<TextView>(R.id.stats_goals_over)
        val under by bindView<TextView>(R.id.stats_goals_under)
    }
}

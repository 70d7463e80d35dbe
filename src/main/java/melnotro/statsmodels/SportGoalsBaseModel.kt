/*
 * Binds one over/under row into three TextViews: the team name in the live locale, then the over
 * and under counts. Hockey rows get 12sp text and all other sports get 14sp. Without an item the
 * bind does nothing.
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

/** One over/under row: team, matches over the limit, matches under it. Hockey rows use the smaller text. */
abstract class SportGoalsBaseModel(
    private val isHockey: Boolean,
    translationsRepository: TranslationsRepository,
) : EpoxyModelWithHolder<SportGoalsBaseModel.Holder>() {

    var item: OverUnderRow? = null

    override fun bind(holder: Holder) {
        // Without an item, bind returns early and the views keep their earlier text.
        val row = item ?: return
        val locale = ConfigurationManager.configuration?.liveLocale
        holder.name.text = row.name?.get(locale).orEmpty()
        // A null count shows as an empty cell, while zero shows as "0".
        holder.over.text = row.over?.toString().orEmpty()
        holder.under.text = row.under?.toString().orEmpty()
        // The size is set on all three views on every bind, so a recycled view does not keep a
        // size from another sport.
        listOf(holder.name, holder.over, holder.under).forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isHockey) 12f else 14f) }
    }

    class Holder : KotlinHolder() {
        val name by bindView<TextView>(R.id.stats_sport_goals_name)
        val over by bindView<TextView>(R.id.stats_sport_goals_over)
        val under by bindView<TextView>(R.id.stats_sport_goals_under)
    }
}

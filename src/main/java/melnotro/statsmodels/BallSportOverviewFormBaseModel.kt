/*
 * Binds a FormLadderRow into an Epoxy holder of three text views: the rank, the team name for the
 * configuration's live locale, and the streak. The text size is set again on every bind, 12sp when
 * layoutStyle is true and 14sp otherwise.
 */
package melnotro.statsmodels

import android.util.TypedValue
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** One row of the form table: rank, team and the streak of recent results. layoutStyle picks the smaller text. */
abstract class BallSportOverviewFormBaseModel(
    translations: TranslationsRepository,
    private val layoutStyle: Boolean,
) : EpoxyModelWithHolder<BallSportOverviewFormBaseModel.Holder>() {

    var item: FormLadderRow? = null

    override fun bind(holder: Holder) {
        // Without an item, bind returns early and the views keep whatever a previous bind wrote.
        val row = item ?: return
        holder.rank.text = row.rank.toString()
        // A missing name, or none for the current live locale, shows as empty text.
        holder.name.text = row.name?.get(ConfigurationManager.configuration?.liveLocale).orEmpty()
        holder.streak.text = row.streak
        val size = if (layoutStyle) 12f else 14f
        listOf(holder.rank, holder.name, holder.streak).forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, size) }
    }

    class Holder : KotlinHolder() {
        val rank by bindView<TextView>(R.id.stats_form_rank)
        val name by bindView<TextView>(R.id.stats_form_name)
        val streak by bindView<TextView>(R.id.stats_form_streak)
    }
}

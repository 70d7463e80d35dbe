/*
 * Fills the five TextViews of a ladder row from an OverviewLadderRow: rank, team name in the live
 * locale, won, tied and lost. The rank is blanked when there is no actual table. bind sets no text
 * size, so the views keep whatever size they already have.
 */
package melnotro.statsmodels

import android.util.TypedValue
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** One row of the football ladder: rank, team, won, drawn, lost. Without an actual table (before the season) the rank is left out. */
abstract class FootballOverviewBaseModel(
    translationsRepository: TranslationsRepository,
    private val hasActualTable: Boolean,
) : EpoxyModelWithHolder<FootballOverviewBaseModel.Holder>() {

    var item: OverviewLadderRow? = null

    override fun bind(holder: Holder) {
        // Without an item, bind returns early and the views keep their earlier text.
        val row = item ?: return
        val locale = ConfigurationManager.configuration?.liveLocale
        // The rank shows only when there is an actual table. For example, rank 3 shows "3" with a
        // table and an empty cell without one.
        holder.rank.text = if (hasActualTable) row.rank.toString() else ""
        holder.name.text = row.name?.get(locale).orEmpty()
        holder.won.text = row.won.toString()
        // The tie count may be null, and then the tie cell shows empty. won and lost are printed
        // directly.
        holder.tie.text = row.tie?.toString().orEmpty()
        holder.lost.text = row.lost.toString()
    }

    class Holder : KotlinHolder() {
        val rank by bindView<TextView>(R.id.stats_football_rank)
        val name by bindView<TextView>(R.id.stats_football_name)
        val won by bindView<TextView>(R.id.stats_football_won)
        val tie by bindView<TextView>(R.id.stats_football_tie)
        val lost by bindView<TextView>(R.id.stats_football_lost)
    }
}

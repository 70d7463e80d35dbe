/*
 * Binds one ladder row of a sport with ties into five TextViews: rank, team name in the live
 * locale, won, tied and lost. A tiny ladder uses 12sp text for all five views and any other ladder
 * uses 14sp. Without an item the bind does nothing.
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

/** One ladder row of a sport with ties: rank, team, won, tied, lost. A tiny ladder uses smaller text. */
abstract class OverviewTieBaseModel(
    translationsRepository: TranslationsRepository,
    private val ladderTiny: Boolean,
) : EpoxyModelWithHolder<OverviewTieBaseModel.OverviewTieHolder>() {

    var item: OverviewLadderRow? = null

    override fun bind(holder: OverviewTieHolder) {
        // Without an item, bind returns early and the views keep their earlier text.
        val row = item ?: return
        // The rank is always shown here, unlike the football row, which can blank it.
        holder.rank.text = row.rank.toString()
        holder.name.text = row.name?.get(ConfigurationManager.configuration?.liveLocale).orEmpty()
        holder.won.text = row.won.toString()
        // Only the tie count is null-checked. A null tie shows an empty cell, while won and lost
        // are printed directly.
        holder.tie.text = row.tie?.toString().orEmpty()
        holder.lost.text = row.lost.toString()
        // The size is applied to all five views on each bind, so a recycled view from the other
        // ladder size is corrected.
        val size = if (ladderTiny) 12f else 14f
        listOf(holder.rank, holder.name, holder.won, holder.tie, holder.lost).forEach {
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        }
    }

    class OverviewTieHolder : KotlinHolder() {
        val rank by bindView<TextView>(R.id.stats_ladder_rank)
        val name by bindView<TextView>(R.id.stats_ladder_name)
        val won by bindView<TextView>(R.id.stats_ladder_won)
        val tie by bindView<TextView>(R.id.stats_ladder_tie)
        val lost by bindView<TextView>(R.id.stats_ladder_lost)
    }
}

/*
 * Binds one hockey scorer row into five TextViews: the player name, the team name in the live
 * locale, then goals, assists and points. A tiny ladder uses 12sp text for all five views and any
 * other ladder uses 14sp. Without an item the bind does nothing.
 */
package melnotro.statsmodels

import android.util.TypedValue
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionAssistsPointsScorerRow
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** One row of the hockey scorers: player, team, goals, assists, points. A tiny ladder uses smaller text. */
abstract class HockeyScorersBaseModel(
    translationsRepository: TranslationsRepository,
    private val ladderTiny: Boolean,
) : EpoxyModelWithHolder<HockeyScorersBaseModel.HockeyScorersHolder>() {

    var item: CompetitionAssistsPointsScorerRow? = null

    override fun bind(holder: HockeyScorersHolder) {
        // Without an item, bind returns early and the views keep their earlier text.
        val row = item ?: return
        holder.player.text = row.playerName.orEmpty()
        holder.team.text = row.teamName?.get(ConfigurationManager.configuration?.liveLocale).orEmpty()
        // Each count that is null shows as an empty cell, while zero shows as "0". Points are
        // shown as given and are not computed from goals and assists.
        holder.goals.text = row.goals?.toString().orEmpty()
        holder.assists.text = row.assists?.toString().orEmpty()
        holder.points.text = row.points?.toString().orEmpty()
        // The size is applied to all five views on each bind, so a recycled view from the other
        // ladder size is corrected.
        val size = if (ladderTiny) 12f else 14f
        listOf(holder.player, holder.team, holder.goals, holder.assists, holder.points).forEach {
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        }
    }

    class HockeyScorersHolder : KotlinHolder() {
        val player by bindView<TextView>(R.id.stats_scorer_player)
        val team by bindView<TextView>(R.id.stats_scorer_team)
        val goals by bindView<TextView>(R.id.stats_scorer_goals)
        val assists by bindView<TextView>(R.id.stats_scorer_assists)
        val points by bindView<TextView>(R.id.stats_scorer_points)
    }
}

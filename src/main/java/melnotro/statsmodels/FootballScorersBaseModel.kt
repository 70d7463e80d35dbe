/*
 * Binds one scorer row into three TextViews: the player name as given, the team name in the live
 * locale, and the goal count. When isSoccer is false the text is 12sp, and when it is true the
 * text is 14sp. Without an item the bind does nothing.
 */
package melnotro.statsmodels

import android.util.TypedValue
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionScorerRow
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** One row of the scorers: player, team and goals. isSoccer picks the larger football text; other sports use the smaller one. */
abstract class FootballScorersBaseModel(
    translationsRepository: TranslationsRepository,
    private val isSoccer: Boolean,
) : EpoxyModelWithHolder<FootballScorersBaseModel.Holder>() {

    var item: CompetitionScorerRow? = null

    override fun bind(holder: Holder) {
        // Without an item, bind returns early and the views keep their earlier text.
        val row = item ?: return
        val locale = ConfigurationManager.configuration?.liveLocale
        holder.player.text = row.playerName.orEmpty()
        holder.team.text = row.teamName?.get(locale).orEmpty()
        // A null goal count shows as empty, while zero shows as "0".
        holder.goals.text = row.goals?.toString().orEmpty()
        // The size is applied to all three views on each bind, so a recycled view never keeps the
        // other size.
        listOf(holder.player, holder.team, holder.goals).forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!isSoccer) 12f else 14f) }
    }

    class Holder : KotlinHolder() {
        val player by bindView<TextView>(R.id.stats_scorers_player)
        val team by bindView<TextView>(R.id.stats_scorers_team)
        val goals by bindView<TextView>(R.id.stats_scorers_goals)
    }
}

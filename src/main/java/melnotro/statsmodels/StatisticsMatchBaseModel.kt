/*
 * Binds one match into five TextViews: date, competition, home team, away team and score. Names
 * are looked up in the live locale. The score is shown as "home:away" only when both scores are
 * present; if either is missing the cell is empty, and with 2 and 1 it reads "2:1". Without match
 * info the bind does nothing.
 */
package melnotro.statsmodels

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfo

/** One played or planned match of a statistics list: date, competition, teams and score. */
abstract class StatisticsMatchBaseModel : EpoxyModelWithHolder<StatisticsMatchBaseModel.Holder>() {

    @JvmField
    var matchInfo: MatchInfo? = null

    override fun bind(holder: Holder) {
        // Without match info, bind returns early and the views keep their earlier text.
        val info = matchInfo ?: return
        val locale = ConfigurationManager.configuration?.liveLocale
        // The date is formatted with the pattern dd.MM.yyyy, which pads day and month to two
        // digits. A null date shows empty.
        holder.date.text = info.date?.toString("dd.MM.yyyy").orEmpty()
        holder.competition.text = info.competitionName?.get(locale).orEmpty()
        // A team name missing in the live locale shows as an empty cell.
        holder.home.text = info.home?.get(locale).orEmpty()
        holder.away.text = info.away?.get(locale).orEmpty()
        // A match not played yet has no score and shows none.
        holder.score.text = if (info.homeScore != null && info.awayScore != null) "${info.homeScore}:${info.awayScore}" else ""
    }

    class Holder : KotlinHolder() {
        val date by bindView<TextView>(R.id.stats_match_date)
        val competition by bindView<TextView>(R.id.stats_match_competition)
        val home by bindView<TextView>(R.id.stats_match_home)
        val away by bindView<TextView>(R.id.stats_match_away)
        val score by bindView<TextView>(R.id.stats_match_score)
    }
}

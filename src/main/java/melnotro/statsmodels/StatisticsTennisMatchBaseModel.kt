/*
 * Fills one match row's five text views from matchResult. The adapter binds a Holder whose views
 * are looked up by id, and bind copies the date, tournament, players and score into them.
 * matchResult has to be set before the row is bound; the constructor argument is not kept in a
 * field.
 */
package melnotro.statsmodels

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.TennisMatchInfoResult
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** One tennis match of a statistics list: date, tournament, players and the score by sets. */
abstract class StatisticsTennisMatchBaseModel(translationsRepository: TranslationsRepository) :
    EpoxyModelWithHolder<StatisticsTennisMatchBaseModel.Holder>() {

    @JvmField
    var matchResult: TennisMatchInfoResult? = null

    override fun bind(holder: Holder) {
        // With no result, bind returns early, so the views keep whatever an earlier bind wrote
        // into them.
        val result = matchResult ?: return
        // The date is written as two-digit day and month and four-digit year, separated by dots. A
        // null date, or any other null field below, shows as empty text rather than "null".
        holder.date.text = result.date?.toString("dd.MM.yyyy").orEmpty()
        holder.competition.text = result.tournamentName.orEmpty()
        holder.home.text = result.home.orEmpty()
        holder.away.text = result.away.orEmpty()
        holder.score.text = result.score.orEmpty()
    }

    class Holder : KotlinHolder() {
        val date by bindView<TextView>(R.id.stats_match_date)
        val competition by bindView<TextView>(R.id.stats_match_competition)
        val home by bindView<TextView>(R.id.stats_match_home)
        val away by bindView<TextView>(R.id.stats_match_away)
        val score by bindView<TextView>(R.id.stats_match_score)
    }
}

/*
 * Binds one tournament row's year, name and round to three text views. A null tournament leaves
 * the views as they were, and a null field shows as empty text.
 */
package melnotro.statsmodels

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.tournament.TournamentRow
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** One tournament of a player: year, tournament and the round reached. */
abstract class TennisTournamentItemDoubleBaseModel(
    translationsRepository: TranslationsRepository,
    gender: Gender,
) : EpoxyModelWithHolder<TennisTournamentItemDoubleBaseModel.Holder>() {

    @JvmField
    var tournament: TournamentRow? = null

    override fun bind(holder: Holder) {
        val row = tournament ?: return
        // The safe call before orEmpty turns a null year into empty text instead of the word
        // "null".
        holder.year.text = row.year?.toString().orEmpty()
        holder.name.text = row.name.orEmpty()
        holder.round.text = row.round.orEmpty()
    }

    class Holder : KotlinHolder() {
        val year by bindView<TextView>(R.id.stats_tennis_tournament_year)
        val name by bindView<TextView>(R.id.stats_tennis_tournament_name)
        val round by bindView<TextView>(R.id.stats_tennis_tournament_round)
    }
}

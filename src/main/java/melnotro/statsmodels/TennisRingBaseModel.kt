/*
 * Shows a player's won and lost counts, draws the share of wins as ring progress and marks the
 * row's view as selected. updateSelected and isSelected keep the selection in the model. bind
 * applies it to the view, so a change shows only after the next bind.
 */
package melnotro.statsmodels

import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.team.TeamMatches
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** A player's won and lost matches, with the share of wins as a ring. */
abstract class TennisRingBaseModel(translations: TranslationsRepository) :
    EpoxyModelWithHolder<TennisRingBaseModel.Holder>() {

    @JvmField
    var teamMatches: TeamMatches? = null

    private var selected: Boolean = false

    fun isSelected(): Boolean = selected

    fun updateSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun bind(holder: Holder) {
        // A missing teamMatches or count is read as zero, so the row still binds.
        val won = teamMatches?.won ?: 0
        val lost = teamMatches?.lost ?: 0
        holder.won.text = won.toString()
        // The ring's progress below is the win percentage in integer division, rounded down: 2 won
        // and 1 lost gives 2 * 100 / 3 = 66.
        holder.lost.text = lost.toString()
        // No matches played shows an empty ring.
        holder.ring.progress = if (won + lost == 0) 0 else won * 100 / (won + lost)
        // Set on every bind, so a recycled view does not keep another row's selection.
        holder.view.isSelected = selected
    }

    class Holder : KotlinHolder() {
        val ring by bindView<ProgressBar>(R.id.stats_tennis_ring)
        val won by bindView<TextView>(R.id.stats_tennis_ring_won)
        val lost by bindView<TextView>(R.id.stats_tennis_ring_lost)
    }
}

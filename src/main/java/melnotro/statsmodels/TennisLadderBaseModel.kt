/*
 * Binds one ranking row to three text views and sets their weight from isHighlighted. Both fields
 * are read only in bind, so they must be set before the row is bound; a null item leaves the row
 * untouched, typeface included.
 */
package melnotro.statsmodels

import android.graphics.Typeface
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder.TennisLadderRow

/** One row of a tennis ranking: rank, player, points; the match's own players are highlighted in bold. */
abstract class TennisLadderBaseModel : EpoxyModelWithHolder<TennisLadderBaseModel.TennisLadderHolder>() {

    @JvmField
    var item: TennisLadderRow? = null

    var isHighlighted: Boolean = false

    override fun bind(holder: TennisLadderHolder) {
        val row = item ?: return
        holder.rank.text = row.rank?.toString().orEmpty()
        holder.name.text = row.name.orEmpty()
        holder.points.text = row.points?.toString().orEmpty()
        // NORMAL is set again for rows that are not highlighted, because a recycled view may still
        // be bold from a highlighted row.
        val style = if (isHighlighted) Typeface.BOLD else Typeface.NORMAL
        // With a null typeface, TextView takes the default family in the given style.
        listOf(holder.rank, holder.name, holder.points).forEach { it.setTypeface(null, style) }
    }

    class TennisLadderHolder : KotlinHolder() {
        val rank by bindView<TextView>(R.id.stats_tennis_ladder_rank)
        val name by bindView<TextView>(R.id.stats_tennis_ladder_name)
        val points by bindView<TextView>(R.id.stats_tennis_ladder_points)
    }
}

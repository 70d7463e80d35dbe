package melnotro.statsmodels

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.statistics.match.duel.DuelRatio
import cz.pelvalin.fortuna.repository.TranslationsRepository

/**
 * The win ratio of the two sides' mutual matches: home wins, ties, away wins, each with its label.
 * The ball sports pass the repository for the labels; the tennis model has none and shows the
 * counts alone.
 */
abstract class MutualMatchesBaseModel(private val translations: TranslationsRepository? = null) :
    EpoxyModelWithHolder<MutualMatchesBaseModel.MutualMatchesHolder>() {

    @JvmField
    var item: DuelRatio? = null

    private var selected: Boolean = false

    fun isSelected(): Boolean = selected

    fun updateSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun bind(holder: MutualMatchesHolder) {
        val ratio = item
        holder.home.text = ratio?.home?.won?.toString().orEmpty()
        holder.tie.text = ratio?.tie?.toString().orEmpty()
        holder.away.text = ratio?.away?.won?.toString().orEmpty()
        holder.homeLabel.text = translations?.getString("stats.duel.won").orEmpty()
        holder.tieLabel.text = translations?.getString("stats.duel.tie").orEmpty()
        holder.awayLabel.text = translations?.getString("stats.duel.won").orEmpty()
        holder.view.isSelected = selected
    }

    open class MutualMatchesHolder : KotlinHolder() {
        val home by bindView<TextView>(R.id.stats_mutual_home)
        val tie by bindView<TextView>(R.id.stats_mutual_tie)
        val away by bindView<TextView>(R.id.stats_mutual_away)
        val homeLabel by bindView<TextView>(R.id.stats_mutual_home_label)
        val tieLabel by bindView<TextView>(R.id.stats_mutual_tie_label)
        val awayLabel by bindView<TextView>(R.id.stats_mutual_away_label)
    }

    /** The holder name the ball sports' generated model uses. */
    class Holder : MutualMatchesHolder()
}

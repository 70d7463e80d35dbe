/*
 * Builds a translation key from the flag's name, looks it up in the translation repository, and
 * shows the result as the legend text.
 */
package melnotro.statsmodels

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.statistics.competition.table.RankFlag
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** One legend entry under a table: the meaning of a rank flag (promotion, relegation, ...). */
abstract class LegendBaseModel(private val translationsRepository: TranslationsRepository) :
    EpoxyModelWithHolder<LegendBaseModel.LegendHolder>() {

    @JvmField
    var item: RankFlag? = null

    override fun bind(holder: LegendHolder) {
        // For a flag whose name is X, the key is "stats.legend.X". A null flag shows empty text.
        holder.label.text = item?.let { translationsRepository.getString("stats.legend.${it.name}") }.orEmpty()
    }

    class LegendHolder : KotlinHolder() {
        val label by bindView<TextView>(R.id.stats_legend_label)
    }
}

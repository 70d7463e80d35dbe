/*
 * Binds one average-score row into three TextViews: the team name in the live locale, then the
 * average scored and average conceded, each rounded to one decimal. A tiny ladder uses 12sp text
 * and any other ladder uses 14sp. Without an item the bind does nothing.
 */
package melnotro.statsmodels

import android.util.TypedValue
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.averagescore.AverageScoreRow
import cz.pelvalin.fortuna.repository.TranslationsRepository
import java.util.Locale

/** One row of average scores: team, average scored, average conceded (one decimal). */
abstract class SportScoreBaseModel(
    translationsRepository: TranslationsRepository,
    private val ladderTiny: Boolean,
) : EpoxyModelWithHolder<SportScoreBaseModel.SportScoreHolder>() {

    var item: AverageScoreRow? = null

    override fun bind(holder: SportScoreHolder) {
        // Without an item, bind returns early and the views keep their earlier text.
        val row = item ?: return
        holder.name.text = row.name?.get(ConfigurationManager.configuration?.liveLocale).orEmpty()
        // Locale.US keeps a dot as the decimal separator whatever the device locale is. For
        // example, 2.36 shows as "2.4" and 3.0 as "3.0". A null average shows empty.
        holder.scored.text = row.scored?.let { String.format(Locale.US, "%.1f", it) }.orEmpty()
        holder.conceded.text = row.conceded?.let { String.format(Locale.US, "%.1f", it) }.orEmpty()
        // The size is applied to all three views on each bind, so a recycled view from the other
        // ladder size is corrected.
        val size = if (ladderTiny) 12f else 14f
        listOf(holder.name, holder.scored, holder.conceded).forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, size) }
    }

    class SportScoreHolder : KotlinHolder() {
        val name by bindView<TextView>(R.id.stats_score_name)
        val scored by bindView<TextView>(R.id.stats_score_scored)
        val conceded by bindView<TextView>(R.id.stats_score_conceded)
    }
}

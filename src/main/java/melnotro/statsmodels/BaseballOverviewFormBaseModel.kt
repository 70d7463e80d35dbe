package melnotro.statsmodels

import android.util.TypedValue
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** One row of the baseball form table: rank, team, won, lost and the streak of recent results. US rows show the win percentage too. */
abstract class BaseballOverviewFormBaseModel(
    translationsRepository: TranslationsRepository,
    private val isUS: Boolean,
) : EpoxyModelWithHolder<BaseballOverviewFormBaseModel.Holder>() {

    var item: FormLadderRow? = null

    override fun bind(holder: Holder) {
        val row = item ?: return
        val locale = ConfigurationManager.configuration?.liveLocale
        holder.rank.text = row.rank.toString()
        holder.name.text = row.name?.get(locale).orEmpty()
        holder.won.text = row.won.toString()
        holder.lost.text = row.lost.toString()
        // US tables give the share of won games as .xxx; no game played gives none.
        holder.percentage.text = if (isUS && row.won + row.lost > 0) String.format(java.util.Locale.US, "%.3f", row.won.toDouble() / (row.won + row.lost)).removePrefix("0") else ""
        holder.streak.text = row.streak
    }

    class Holder : KotlinHolder() {
        val rank by bindView<TextView>(R.id.stats_baseball_form_rank)
        val name by bindView<TextView>(R.id.stats_baseball_form_name)
        val won by bindView<TextView>(R.id.stats_baseball_form_won)
        val lost by bindView<TextView>(R.id.stats_baseball_form_lost)
        val percentage by bindView<TextView>(R.id.stats_baseball_form_percentage)
        val streak by bindView<TextView>(R.id.stats_baseball_form_streak)
    }
}

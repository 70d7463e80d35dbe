package melnotro.statsmodels

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.repository.TranslationsRepository

/**
 * Average points of the two teams: each name with its values (points for, against, total) in the
 * order the controller lists them; a missing value shows as a dash.
 */
abstract class MutualPointsBaseModel(
    translations: TranslationsRepository,
    statsType: StatsType,
) : EpoxyModelWithHolder<MutualPointsBaseModel.Holder>() {

    @JvmField
    var homeName: String? = null

    @JvmField
    var awayName: String? = null

    @JvmField
    var valuesHome: List<*>? = null

    @JvmField
    var valuesAway: List<*>? = null

    /** A team name as the controllers pass it: by language (shown in the live locale) or plain. */
    protected fun nameOf(name: Any?): String? =
        if (name is Map<*, *>) name[ConfigurationManager.configuration?.liveLocale]?.toString() else name?.toString()

    override fun bind(holder: Holder) {
        holder.homeName.text = homeName.orEmpty()
        holder.awayName.text = awayName.orEmpty()
        holder.homeValues.text = valuesHome.orEmpty().joinToString("   ") { it?.toString() ?: "-" }
        holder.awayValues.text = valuesAway.orEmpty().joinToString("   ") { it?.toString() ?: "-" }
    }

    class Holder : KotlinHolder() {
        val homeName by bindView<TextView>(R.id.stats_points_home_name)
        val homeValues by bindView<TextView>(R.id.stats_points_home_values)
        val awayName by bindView<TextView>(R.id.stats_points_away_name)
        val awayValues by bindView<TextView>(R.id.stats_points_away_values)
    }
}

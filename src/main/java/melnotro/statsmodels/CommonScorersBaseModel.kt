/*
 * Binds one row of two scorer columns into four TextViews. Callers set the six values through the
 * update methods before the row is bound. bind then reads either the two locale-keyed team maps
 * (header style) or the player names and goal counts, never both. The live locale is read from
 * ConfigurationManager on every bind, so a locale change appears at the next rebind. Header rows
 * clear the goal cells and use 14sp text; player rows use 12sp.
 */
package melnotro.statsmodels

import android.util.TypedValue
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.TranslationsRepository

/**
 * Two scorer columns side by side: home player and goals, away player and goals. The header row
 * (layoutStyle) shows the two team names instead, in the live locale, in larger text.
 */
abstract class CommonScorersBaseModel(
    translations: TranslationsRepository,
    private val layoutStyle: Boolean,
) : EpoxyModelWithHolder<CommonScorersBaseModel.Holder>() {

    var name1: String? = null
        private set
    var name2: String? = null
        private set
    var goal1: Int? = null
        private set
    var goal2: Int? = null
        private set
    /**
     * Team names keyed by locale. They are looked up with the live locale, which may be null, and
     * a map without that key shows an empty name.
     */
    var team1: Map<*, *>? = null
        private set
    var team2: Map<*, *>? = null
        private set

    /**
     * These methods are the only way to change the values, because the properties' setters are
     * private.
     */
    fun updateName1(value: String?) { name1 = value }
    fun updateName2(value: String?) { name2 = value }
    fun updateGoal1(value: Int?) { goal1 = value }
    fun updateGoal2(value: Int?) { goal2 = value }
    fun updateTeam1(value: Map<*, *>?) { team1 = value }
    fun updateTeam2(value: Map<*, *>?) { team2 = value }

    override fun bind(holder: Holder) {
        val locale = ConfigurationManager.configuration?.liveLocale
        if (layoutStyle) {
            holder.name1.text = team1?.get(locale)?.toString().orEmpty()
            holder.name2.text = team2?.get(locale)?.toString().orEmpty()
            // The goal cells are cleared explicitly, because a recycled holder may still show a
            // count from an earlier player row.
            holder.goal1.text = ""
            holder.goal2.text = ""
        } else {
            holder.name1.text = name1.orEmpty()
            holder.name2.text = name2.orEmpty()
            // A null count shows as an empty cell, while zero shows as "0".
            holder.goal1.text = goal1?.toString().orEmpty()
            holder.goal2.text = goal2?.toString().orEmpty()
        }
        // The size is set on all four views on every bind, so a view recycled from the other style
        // does not keep its old size.
        val size = if (layoutStyle) 14f else 12f
        listOf(holder.name1, holder.goal1, holder.name2, holder.goal2).forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, size) }
    }

    class Holder : KotlinHolder() {
        val name1 by bindView<TextView>(R.id.stats_common_scorers_name1)
        val goal1 by bindView<TextView>(R.id.stats_common_scorers_goal1)
        val name2 by bindView<TextView>(R.id.stats_common_scorers_name2)
        val goal2 by bindView<TextView>(R.id.stats_common_scorers_goal2)
    }
}

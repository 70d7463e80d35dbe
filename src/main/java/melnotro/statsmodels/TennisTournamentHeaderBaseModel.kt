/*
 * Shows a surface label and a tour label. Each is looked up by key in the translations repository
 * at bind time. A null gender or surface gives empty text.
 */
package melnotro.statsmodels

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender
import cz.pelvalin.fortuna.model.statistics.sport.enums.SurfaceType
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** Header of a player's tournaments on one surface; the tour (men, women) follows the gender. */
abstract class TennisTournamentHeaderBaseModel(private val translationsRepository: TranslationsRepository) :
    EpoxyModelWithHolder<TennisTournamentHeaderBaseModel.Holder>() {

    @JvmField
    var gender: Gender? = null

    @JvmField
    var surfaceType: SurfaceType? = null

    override fun bind(holder: Holder) {
        // The key is built from the enum constant's name in lower case. A constant named GRASS
        // would look up stats.surface.grass, so renaming a constant changes its key.
        holder.surface.text = surfaceType?.let { translationsRepository.getString("stats.surface.${it.name.lowercase()}") }.orEmpty()
        // The tour label follows the same scheme under the stats.gender prefix.
        holder.gender.text = gender?.let { translationsRepository.getString("stats.gender.${it.name.lowercase()}") }.orEmpty()
    }

    class Holder : KotlinHolder() {
        val surface by bindView<TextView>(R.id.stats_tennis_tournament_surface)
        val gender by bindView<TextView>(R.id.stats_tennis_tournament_gender)
    }
}

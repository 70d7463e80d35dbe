package melnotro.statsmodels

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository

/**
 * Header of a statistics section. A tap on the row asks [clickListener] to fold or unfold the
 * table (type and group, the new expanded state); a tap on the star asks [favoriteClickListener]
 * to move the section to or from the favourites (header and new favourite state). A tiny header
 * uses the smaller text; horse racing has no favourites, so its star is hidden.
 */
abstract class ExpandableHeaderBaseModel(
    private val clickListener: (Pair<TableType, String?>, Boolean, View?) -> Unit,
    translationsRepository: TranslationsRepository,
    private val favoriteClickListener: (Pair<ExpandableHeader, Boolean>, Boolean, View?) -> Unit,
    private val tiny: Boolean,
    statsType: StatsType,
    private val isHorseRacing: Boolean,
    private val select: Boolean,
) : EpoxyModelWithHolder<ExpandableHeaderBaseModel.ExpandableHeaderHolder>() {

    @JvmField
    var item: ExpandableHeader? = null

    override fun bind(holder: ExpandableHeaderHolder) {
        val header = item ?: return
        holder.title.text = header.label
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (tiny) 14f else 16f)
        holder.arrow.rotation = if (header.isExpanded) 180f else 0f
        holder.favorite.visibility = if (isHorseRacing) View.GONE else View.VISIBLE
        holder.favorite.isSelected = header.isFavorite
        holder.view.setOnClickListener {
            clickListener(Pair(header.type, header.groupName), !header.isExpanded, it)
        }
        holder.favorite.setOnClickListener {
            favoriteClickListener(Pair(header, !header.isFavorite), select, it)
        }
    }

    override fun unbind(holder: ExpandableHeaderHolder) {
        holder.view.setOnClickListener(null)
        holder.favorite.setOnClickListener(null)
    }

    class ExpandableHeaderHolder : KotlinHolder() {
        val title by bindView<TextView>(R.id.stats_header_title)
        val favorite by bindView<ImageView>(R.id.stats_header_favorite)
        val arrow by bindView<ImageView>(R.id.stats_header_arrow)
    }
}

package melnotro.statsmodels

import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R

/**
 * The name of a table (a division or group) above its rows, when a competition has more than one.
 * The title is the row's id; the shown name is the subtitle, or the title when none is set.
 */
class TeamNameHeaderRow : EpoxyModelWithHolder<TeamNameHeaderRow.Holder>() {

    private var title: CharSequence? = null

    private var name: CharSequence? = null

    override fun getDefaultLayout(): Int = R.layout.adapter_stats_team_name_header

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        holder.name.text = name ?: title ?: ""
    }

    override fun id(key: CharSequence?): TeamNameHeaderRow = apply { super.id(key) }

    fun title(title: CharSequence?): TeamNameHeaderRow = apply {
        onMutation()
        this.title = title
        super.id(title)
    }

    fun subtitle(name: CharSequence?): TeamNameHeaderRow = apply {
        onMutation()
        this.name = name
    }

    fun name(name: CharSequence?): TeamNameHeaderRow = subtitle(name)

    fun teamName(name: CharSequence?): TeamNameHeaderRow = subtitle(name)

    fun setTitle(title: CharSequence?): TeamNameHeaderRow = title(title)

    override fun equals(other: Any?): Boolean =
        other is TeamNameHeaderRow && super.equals(other) && title == other.title && name == other.name

    override fun hashCode(): Int = (31 * super.hashCode() + (title?.hashCode() ?: 0)) * 31 + (name?.hashCode() ?: 0)

    class Holder : KotlinHolder() {
        val name by bindView<TextView>(R.id.stats_team_name_header)
    }
}

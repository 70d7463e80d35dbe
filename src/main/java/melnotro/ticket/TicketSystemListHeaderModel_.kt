package melnotro.ticket

import android.widget.CompoundButton
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository

/**
 * The header of the system ticket's combination list: its title and the switch to the advanced view, whose changes
 * go to onAdvancedChanged. advancedEnabled is set by the generated model's chained setter.
 */
abstract class TicketSystemListHeaderModel_(
    private val translations: TranslationsRepository,
    private val onAdvancedChanged: (Boolean) -> Unit,
) : EpoxyModelWithHolder<TicketSystemListHeaderModel_.Holder>() {

    var advancedEnabled: Boolean = false

    override fun bind(holder: Holder) {
        holder.title.text = translations.getString("ticket.system.combinations")
        holder.advanced.text = translations.getString("ticket.system.advanced")
        holder.advanced.setOnCheckedChangeListener(null)
        holder.advanced.isChecked = advancedEnabled
        holder.advanced.setOnCheckedChangeListener { _, checked -> onAdvancedChanged(checked) }
    }

    fun unbindHolder(holder: Holder) {
        holder.advanced.setOnCheckedChangeListener(null)
    }

    class Holder : KotlinHolder() {
        val title: TextView by bindView(R.id.system_header_title)
        val advanced: CompoundButton by bindView(R.id.system_header_advanced)
    }
}

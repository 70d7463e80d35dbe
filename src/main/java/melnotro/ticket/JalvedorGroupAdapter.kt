package melnotro.ticket

import android.widget.ImageView
import android.widget.TextView

import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository

import fortuna.core.ticket.data.GroupInfo

import com.airbnb.epoxy.EpoxyModelWithHolder
import fortuna.support.HighlightText

abstract class JalvedorGroupAdapter(
    private val tm: TranslationsRepository,
    private val onViewClicked: (eventId: String) -> Unit,

    ) : EpoxyModelWithHolder() {

    lateinit var groupInfo: GroupInfo

    var expanded: Boolean = false

    override fun C0() = R.layout.adapter_ticket_combi_header

    inner class GroupHolder : KotlinHolder() {
        val groupName: TextView by bindView(R.id.group_label_textview)
        val oddsValue: TextView by bindView(R.id.group_value_textview)
        val itemsNumber: TextView by bindView(R.id.odds_number_textview)
        val groupToggle: ImageView by bindView(R.id.group_toggle)
    }

    open fun bindGroupHeader(holder: GroupHolder) {
        holder.groupName.text =
            tm.getString("ticket.grouplabel", groupInfo.name)
        holder.itemsNumber.text =
            tm.getPluralString("ticket.group.items", groupInfo.size, groupInfo.size)
        holder.groupToggle.setImageResource(if (expanded) R.drawable.ic_up else R.drawable.ic_down)
        holder.oddsValue.text =
            HighlightText.createString(groupInfo.rate)

        // Passes the group name, not an event id. A null name makes the click do nothing.
        holder.view.setOnClickListener {
            groupInfo.name?.let(onViewClicked)
        }
    }

    /**
     * Any holder other than a GroupHolder throws ClassCastException.
     */
    override fun y0(any: Any?) {
        bindGroupHeader(any as GroupHolder)
    }
}

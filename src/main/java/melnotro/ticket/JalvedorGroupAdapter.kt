/*
 * Binds one collapsible group header on the ticket screen as an Epoxy model. The holder looks up
 * four views, and bindGroupHeader fills them from groupInfo and isExpanded each time Epoxy calls
 * bind. groupInfo is lateinit, so it must be assigned before the first bind.
 */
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

    ) : EpoxyModelWithHolder<JalvedorGroupAdapter.GroupHolder>() {

    // The generated model's builder setters (setGroupInfo, setExpanded) return the model, so these
    // setters take other JVM names.
    @set:JvmName("assignGroupInfo")
    lateinit var groupInfo: GroupInfo

    @set:JvmName("assignExpanded")
    var isExpanded: Boolean = false

    /**
     * Changes only the flag; the arrow icon follows it at the next bind.
     */
    fun updateExpanded(expanded: Boolean) {
        isExpanded = expanded
    }

    override fun getDefaultLayout() = R.layout.adapter_ticket_combi_header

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
            tm.translatePlural("ticket.group.items", groupInfo.size, groupInfo.size)
        holder.groupToggle.setImageResource(if (isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
        holder.oddsValue.text =
            HighlightText.createString(groupInfo.rate)

        holder.view.setOnClickListener {
            // The click hands over the group's name, and a group with a null name makes the click
            // do nothing.
            groupInfo.name?.let(onViewClicked)
        }
    }

    /**
     * Epoxy's bind entry point; subclasses change the binding by overriding bindGroupHeader.
     */
    override fun bind(any: GroupHolder) {
        bindGroupHeader(any)
    }
}

package melnotro.ticket

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import fortuna.core.ticket.data.TicketItem

/**
 * A bonus row of the ticket: the bonus text given at construction and the name of the ticket item
 * it belongs to (hidden without one). ticketItem is a plain field, set by the generated model.
 */
abstract class BaseTicketBonusModel(
    @JvmField val text: String,
) : EpoxyModelWithHolder<BaseTicketBonusModel.ItemHolder>() {

    @JvmField
    var ticketItem: TicketItem? = null

    override fun bind(holder: ItemHolder) {
        holder.bonusText.text = text
        holder.itemName.text = ticketItem?.name
        holder.itemName.visibility = if (ticketItem?.name == null) android.view.View.GONE else android.view.View.VISIBLE
    }

    class ItemHolder : KotlinHolder() {
        val bonusText: TextView by bindView(R.id.bonus_text)
        val itemName: TextView by bindView(R.id.bonus_item_name)
    }
}

/*
 * Sets the horizontal margins of a divider line by its Type each time Epoxy binds it; the holder
 * finds the line by its id.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R

/** A line between parts of the ticket: across the whole row, or indented like the rows' text. */
abstract class TicketDividerHolderModel(private val type: Type) :
    EpoxyModelWithHolder<TicketDividerHolderModel.TicketDividerViewHolder>() {

    enum class Type { FULL, INSET }

    override fun bind(holder: TicketDividerViewHolder) {
        // FULL writes 0, which also clears an inset left on a recycled view. Reassigning the
        // params makes the line lay out again.
        val inset = if (type == Type.INSET) holder.view.resources.getDimensionPixelSize(R.dimen.ticket_divider_inset) else 0
        (holder.line.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = inset
            it.marginEnd = inset
            holder.line.layoutParams = it
        }
    }

    class TicketDividerViewHolder : KotlinHolder() {
        val line by bindView<View>(R.id.ticket_divider_line)
    }
}

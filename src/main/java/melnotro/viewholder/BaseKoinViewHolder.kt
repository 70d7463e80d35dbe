package melnotro.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview
import org.koin.core.component.KoinComponent

/** A ticket preview row that takes its helpers from Koin; bind fills its views from one ticket. */
abstract class BaseKoinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {
    abstract fun bind(ticketPreview: TicketPreview)
}

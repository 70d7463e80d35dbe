/*
 * Debounced click listener that opens the tickets screen for its kind, using the clicked view's
 * context. A null kind or view does nothing.
 */
package cz.pelvalin.fortuna.activities.base

import android.view.View
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.ticket.data.TicketKind
import melnotro.click.DebouncedViewClickListener

class TicketKindClickListener(
    private val kind: TicketKind?
) : DebouncedViewClickListener(DebouncedViewClickListener.CLICK_STRIDE) {

    override fun onSingleClick(v: View?) {
        v?.context?.let {
            if (kind != null) Navigation.openTickets(it, kind)
        }
    }
}

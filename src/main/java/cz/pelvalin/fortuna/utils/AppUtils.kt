package cz.pelvalin.fortuna.utils

import cz.pelvalin.fortuna.utils.FeatureToggle.TicketStyle
import fortuna.core.ticket.data.TicketKind

/** App-wide helpers the navigation shell asks for (a Koin single). */
class AppUtils {

    /** The ticket button's look for a ticket of [kind]; a ticket of unknown kind looks like a pre-match one. */
    fun styleFor(kind: TicketKind?): TicketStyle = when (kind) {
        TicketKind.LIVE -> TicketStyle.LIVE
        TicketKind.EGAMES -> TicketStyle.ESPORTS
        TicketKind.COMBINED -> TicketStyle.COMBINED
        TicketKind.MAIN, null -> TicketStyle.PREMATCH
    }
}

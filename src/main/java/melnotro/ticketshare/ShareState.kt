package melnotro.ticketshare

import fortuna.core.jalvedor.ui.Card

/**
 * What the accepted-ticket screen shows about sharing the ticket to the club. subtitle,
 * description and primaryButton are null when combined jalvedor sharing is off; resultInfo is the
 * card for the last share result, or null when there is nothing to tell.
 */
data class ShareState(
    val title: String,
    val prepareButton: ActionButton,
    val showTicketButton: ActionButton,
    val subtitle: String?,
    val description: String?,
    val primaryButton: ActionButton?,
    val resultInfo: Card?,
)

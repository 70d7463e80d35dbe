package melnotro.arena

import fortuna.feature.evlaFen.presentation.ArenaTicketStatus
import fortuna.feature.ticketArena.presentation.ArenaIcon
import evlafen.presentation.LabeledValue
import kotlinx.collections.immutable.ImmutableList
import melnotro.copy.CopyButtonState

/** One betslip card of the ticket arena: the tipster (absent for anonymous lists), the ticket and its copy button. */
data class UserTicketsState(
    val user: UserState?,
    val ticket: TicketState,
    val copy: CopyButtonState?,
    val onClick: () -> Unit,
)

/** The tipster header of a card. */
data class UserState(
    val id: String,
    val userName: String,
    val countryFlag: Int,
    val avatarIcon: Int,
    val inspirations: String,
    val isClickable: Boolean,
    val onUserClick: () -> Unit,
)

/** The ticket part of a card: counts, type tag, sport icons, result and the three values (stake, odds, payout). */
data class TicketState(
    val id: String,
    val name: String,
    val hasInspirationPoints: Boolean,
    val inspirationPoints: String,
    val opportunities: String,
    val ticketType: String,
    val icons: ImmutableList<ArenaIcon>,
    val status: ArenaTicketStatus,
    val stake: LabeledValue,
    val odd: LabeledValue,
    val third: LabeledValue,
)

package melnotro.userprofileui

import app.avatar.AvatarListItem
import evlafen.presentation.EmptyScreenState
import fortuna.feature.evlaFen.presentation.Loading
import melnotro.arena.UserTicketsState

/**
 * A betslip list of a tipster's profile: the cards, where it is loading (null when idle), the empty or error screen
 * and the tipsters' avatar entries (for the hot badge) by username.
 */
data class UserProfileUiState(
    val betslips: List<UserTicketsState>,
    val loading: Loading?,
    val emptyScreen: EmptyScreenState?,
    val avatars: Map<String, AvatarListItem> = emptyMap(),
)

package melnotro.live

import kotlinx.collections.immutable.ImmutableList
import melnotro.icon.IconState

/** One side of a live match: its name, icon, score, red cards and its part of the match info. */
data class ParticipantState(
    val name: String,
    val icon: IconState,
    val score: String,
    val redCards: Int,
    val info: ImmutableList<String>,
)

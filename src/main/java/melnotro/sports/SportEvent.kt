package melnotro.sports

import melnotro.icon.IconState

/** One sport of the prematch sports list with its match count, as the sports screen shows it. */
data class SportEvent(
    val id: String,
    val name: String,
    val favorite: Boolean,
    val count: Int,
    val icon: IconState,
)

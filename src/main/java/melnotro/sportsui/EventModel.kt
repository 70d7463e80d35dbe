package melnotro.sportsui

import melnotro.icon.IconState

/** A sport row of the prematch sports screen; count is already formatted for display. */
data class EventModel(
    val id: String,
    val name: String,
    val favorite: Boolean,
    val count: String,
    val icon: IconState,
    val extraData: Any?,
)

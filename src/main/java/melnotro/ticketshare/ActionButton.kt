package melnotro.ticketshare

/**
 * A button of the ticket share screen or its bottom sheet: its text, whether it can be tapped,
 * and what a tap does.
 */
data class ActionButton(
    val text: String,
    val isEnabled: Boolean = true,
    val onClick: () -> Unit,
)

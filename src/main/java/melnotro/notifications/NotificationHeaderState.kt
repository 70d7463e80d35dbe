package melnotro.notifications

/**
 * The notification hub's header: its title and the settings and close actions.
 */
data class NotificationHeaderState(
    val text: String,
    val onSettingsClicked: () -> Unit,
    val onCloseClicked: () -> Unit,
)

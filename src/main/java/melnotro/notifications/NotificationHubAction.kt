package melnotro.notifications

import melnotro.dialog.DismissListener

/**
 * The notification hub as a sheet of the navigation bottom sheet (NavigationActivity.openTicketType): the sheet
 * draws the hub, and closing it runs [onClosed] and lets it hide.
 */
class NotificationHubAction(private val onClosed: () -> Unit) : DismissListener {
    override fun onDismiss(): Boolean {
        onClosed()
        return true
    }
}

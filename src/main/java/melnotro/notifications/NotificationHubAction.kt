package melnotro.notifications

import melnotro.dialog.DismissListener

/**
 * The notification hub as the shell's bottom sheet (NavigationActivity.openTicketType): opening it
 * shows the hub; dismissing it runs [onClose] (ModuleNavigation: stop the ticket updates).
 */
class NotificationHubAction(private val onClose: () -> Unit) : DismissListener {
    override fun onDismiss(): Boolean {
        onClose()
        return true
    }
}

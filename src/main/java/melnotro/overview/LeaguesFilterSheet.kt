package melnotro.overview

import melnotro.dialog.DismissListener

/**
 * The leagues filter shown in the live overview's bottom sheet: the sport tab's title, and what
 * closes the sheet. Swiping the sheet away runs the same dismiss action and is always allowed.
 */
class LeaguesFilterSheet(
    val title: String,
    val onDismiss: () -> Unit,
) : DismissListener {
    override fun onDismiss(): Boolean {
        onDismiss.invoke()
        return true
    }
}

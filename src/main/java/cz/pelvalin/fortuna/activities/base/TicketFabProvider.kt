package cz.pelvalin.fortuna.activities.base

import androidx.constraintlayout.widget.ConstraintLayout

internal class TicketFabProvider(
    private val activity: NavigationActivity
) : Function0<ConstraintLayout> {

    /**
     * Reads the binding on every call instead of keeping the view, so the current layout is used.
     */
    override fun invoke(): ConstraintLayout =
        activity.binding.ticketFab.root
}

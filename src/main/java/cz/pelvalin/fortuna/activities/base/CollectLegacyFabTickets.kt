/*
 * Suspends for as long as the ticket flow runs, passing each emitted ticket-data map, possibly
 * null, to updateLegacyFab with the same fab views and animations.
 */
package cz.pelvalin.fortuna.activities.base

import android.view.animation.Animation
import melnotro.binding.TicketFabBinding
import kotlinx.coroutines.flow.collectLatest
internal suspend fun NavigationActivity.collectLegacyFabTickets(
    fab: TicketFabBinding,
    slideUp: Animation,
    slideDown: Animation,
) {
    simpleTicketViewModel.ticketDataFlow().collectLatest {
        updateLegacyFab(it, fab, slideUp, slideDown)
    }
}

/*
 * Builds the empty-screen content for the settled-tickets list, choosing an error variant or a
 * no-tickets variant from one flag. Both variants use the same empty-state drawable and have a
 * translated title, a subtitle and one button; only the button action differs.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import evlafen.presentation.EmptyScreenState
import fortuna.feature.ticketArena.presentation.EmptyScreenMapper
import app.dispatch.Localiser
import melnotro.resources.Drawables
import melnotro.evlafen.NavigationController

class SettledUserEmptyScreenMapper(
    private val string: Localiser,
    private val navigation: NavigationController
) : EmptyScreenMapper {

    /**
     * The refresh callback is attached only in the error branch; when isError is false it is
     * ignored and never invoked.
     */
    override fun mapEmptyScreen(isError: Boolean, refresh: () -> Unit): EmptyScreenState {
        return if (isError) {
            EmptyScreenState(
                Drawables.emptyState,
                string.translate(StringKey.TICKET_ARENA_ERROR),
                string.translate(StringKey.TICKET_ARENA_ERROR_SUBTITLE),
                ButtonState(
                    title = string.translate(StringKey.TICKET_ARENA_ERROR_BUTTON),
                    onClick = refresh
                )
            )
        } else {
            val emptyTextRes = StringKey.TICKET_ARENA_USER_NO_SETTLED_TICKETS
            // onClick wraps the navigation call in a lambda, so building this state does not
            // navigate; navigation happens only when the button is clicked.
            EmptyScreenState(
                Drawables.emptyState,
                string.translate(emptyTextRes),
                string.translate(StringKey.TICKET_ARENA_USER_NO_SETTLED_TICKETS_SUBTITLE),
                ButtonState(
                    title = string.translate(StringKey.TICKET_ARENA_USER_NO_SETTLED_TICKETS_BUTTON),
                    onClick = {
                        navigation.navigateFromEmptySettledTickets()
                    }
                )
            )
        }
    }
}

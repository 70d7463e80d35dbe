/*
 * Builds the empty-screen state for a user's active-ticket list. It picks an error variant with a
 * retry button or a no-tickets variant whose button opens betting.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import evlafen.presentation.EmptyScreenState
import fortuna.feature.ticketArena.presentation.EmptyScreenMapper
import app.dispatch.Localiser
import melnotro.evlafen.NavigationController
import melnotro.resources.Drawables

class ActiveUserEmptyScreenMapper(
    private val string: Localiser,
    private val navigation: NavigationController,
) : EmptyScreenMapper {
    /**
     * Both outcomes use the same icon. Title, subtitle and button label are translated through the
     * Localiser on each call.
     */
    override fun mapEmptyScreen(
        isError: Boolean,
        refresh: () -> Unit,
    ): EmptyScreenState {
        // The error check comes first, and its button runs the caller's refresh callback, so the
        // caller decides how a retry reloads.
        if (isError) {
            return EmptyScreenState(
                Drawables.emptyScreenIcon,
                string.translate(StringKey.TICKET_ARENA_ERROR),
                string.translate(StringKey.TICKET_ARENA_ERROR_SUBTITLE),
                    ButtonState(
                        title = string.translate(StringKey.TICKET_ARENA_ERROR_BUTTON),
                        onClick = refresh,
                    ),
            )
        }

        // This is reached only when isError is false. Here the button navigates to betting through
        // the injected controller instead of reloading.
        return EmptyScreenState(
            Drawables.emptyScreenIcon,
            string.translate(StringKey.TICKET_ARENA_USER_NO_ACTIVE_TICKETS),
            string.translate(StringKey.TICKET_ARENA_USER_NO_ACTIVE_TICKETS_SUBTITLE),
                ButtonState(
                    title = string.translate(StringKey.TICKET_ARENA_USER_NO_ACTIVE_TICKETS_BUTTON),
                    onClick = { navigation.navigateToBetting() },
                ),
        )
    }
}

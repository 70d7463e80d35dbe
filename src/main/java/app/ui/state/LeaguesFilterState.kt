/*
 * Holds what the leagues filter renders, along with its callbacks. selectedLeagues and leagues
 * hold LeagueState rows, and clearAll and saveResult carry the user's actions back.
 */
package app.ui.state

import fortuna.core.compose.ui.ods.ButtonState
import kotlinx.collections.immutable.ImmutableList

data class LeaguesFilterState(
    val title: String,
    val clearLabel: String,
    val confirmButton: ButtonState,
    // overflowCount is the one field that may be null.
    val overflowCount: String?,
    val selectedLeagues: ImmutableList<LeagueState>,
    val leagues: ImmutableList<LeagueState>,
    val clearAll: () -> Unit,
    val saveResult: (String, List<LeagueState>) -> Unit,
)

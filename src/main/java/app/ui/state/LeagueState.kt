/*
 * A league row of LeaguesFilterState, with its name, selected flag and click handler.
 */
package app.ui.state

data class LeagueState(
    val name: String,
    val selected: Boolean,
    val onClick: () -> Unit,
)

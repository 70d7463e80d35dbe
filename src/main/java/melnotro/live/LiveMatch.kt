package melnotro.live

import androidx.annotation.DrawableRes
import odds.ui.state.OddMatrixState

/**
 * A live match as its overview card shows it: the game [time], whether it is running and streamed, the favourite
 * star, both competitors and the odd matrices of its markets (one page each). A tap opens [matchId] at [oddKey].
 */
data class LiveMatch(
    val matchId: String,
    val oddKey: String,
    val time: Time,
    val isLive: Boolean,
    val hasStream: Boolean,
    @DrawableRes val favoriteIcon: Int,
    val homeCompetitor: Competitor,
    val awayCompetitor: Competitor,
    val oddMatrices: List<OddMatrixState>,
) {
    /** The game time or start as shown, null when unknown. */
    data class Time(val text: String?)

    /** A competitor's name and current score (null before it is known). */
    data class Competitor(val name: String, val score: String?)
}

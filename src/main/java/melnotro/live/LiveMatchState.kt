package melnotro.live

import androidx.annotation.DrawableRes
import odds.ui.state.OddMatrixState

/**
 * A live match of the live events lists: notMirrored is false when the sides are shown mirrored,
 * otherMarketsLabel counts the further markets ("+3"), progress is the share of the game played
 * (0.45 for 45 %), null when unknown.
 */
data class LiveMatchState(
    val matchId: String,
    val sportId: String?,
    val notMirrored: Boolean,
    val liveLabel: String,
    @DrawableRes val favouriteIcon: Int,
    val hasStream: Boolean,
    val home: ParticipantState,
    val away: ParticipantState,
    val matchInfo: MatchInfoState,
    val otherMarketsLabel: String,
    val progress: Float?,
    val oddMatrices: List<OddMatrixState>,
)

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
) {
    /**
     * The match as the live match card shows it: the game time, both sides' names and scores, and
     * the sport id as the key the card opens the match with. Every match here is live.
     */
    fun toLiveMatch(): LiveMatch = LiveMatch(
        matchId = matchId,
        oddKey = sportId.orEmpty(),
        time = LiveMatch.Time(matchInfo.gameTime),
        isLive = true,
        hasStream = hasStream,
        favoriteIcon = favouriteIcon,
        homeCompetitor = LiveMatch.Competitor(home.name, home.score),
        awayCompetitor = LiveMatch.Competitor(away.name, away.score),
        oddMatrices = oddMatrices,
    )
}

package cz.pelvalin.fortuna.viewmodel

import melnotro.livedetail.MatchData

/**
 * State the live detail's fragments share through the "SHARED_LIVE_DETAIL_VIEWMODEL" Koin scope:
 * which match or channel is shown and what is known about it.
 */
interface SharedLiveDetailViewModel {
    /** Takes the screen's arguments: a [channelId] or a [matchId], and the live sport's key. */
    fun init(channelId: Int?, matchId: Int?, liveSport: String?)

    fun getMatchData(): MatchData?

    fun setMatchData(matchData: MatchData)

    /** Loads the shown match again (resume). */
    fun refresh()

    /** Between start and stop the shared data follows the match. */
    fun startUpdates()

    fun stopUpdates()
}

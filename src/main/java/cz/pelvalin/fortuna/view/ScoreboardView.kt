package cz.pelvalin.fortuna.view

import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.view.ScoreboardToolbarContent.ScoreboardViewState
import melnotro.scoreboard.ScoreboardContent

/** The scoreboard of the live detail screen, as its fragment drives it. */
interface ScoreboardView : ScoreboardContent {
    fun bind(match: LiveMatch) = updateMatch(match)

    /** The video area was shown or hidden; [margin] is its height in dp. */
    fun setVideoState(isVisible: Boolean, margin: Int) = setPagerHeight(isVisible, margin)

    fun isStreamAvailable(): Boolean = getPagerAdapter().findStreamBoard() != null

    fun setCollapsed(isCollapsed: Boolean) = Unit

    fun setMirrored(mirrored: Boolean) = Unit

    fun refresh() = getPagerAdapter().refreshStatistics()

    fun saveState(): ScoreboardViewState? = getViewState()

    fun restoreState(state: ScoreboardViewState) = Unit

    fun destroy() = release()

    /** The scoreboard's views; the plain scoreboards have no stream area, so null. */
    fun getBinding(): ScoreboardBinding? = null
}

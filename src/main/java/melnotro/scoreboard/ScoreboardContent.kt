package melnotro.scoreboard

import android.view.View
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.view.ScoreboardToolbarContent.ScoreboardViewState
import fortuna.feature.live.ui.ScoreboardPlacement
import melnotro.adapters.StatisticsPagerAdapter
import melnotro.live.PageState

/** A live match scoreboard (header and statistics pager) hosted by a compose screen. */
interface ScoreboardContent {
    var placement: ScoreboardPlacement

    fun getView(): View

    fun release()

    /** Shows the pager page of [pageType] ("SCOREBOARD", "STREAM", ...). */
    fun selectPage(pageType: String)

    fun getSelectedPageType(): String?

    fun getPagerAdapter(): StatisticsPagerAdapter

    fun getTournamentName(): String?

    fun getViewState(): ScoreboardViewState

    fun setOnPageSelected(onPageSelected: (PageState) -> Unit)

    fun reset()

    fun setVisible(visible: Boolean)

    fun isStreamSelected(): Boolean

    fun updateMatch(match: LiveMatch?)

    fun setStarted(started: Boolean)

    /** [currentHeightValue] in dp; [show] false leaves the pager as it is. */
    fun setPagerHeight(show: Boolean, currentHeightValue: Int)
}

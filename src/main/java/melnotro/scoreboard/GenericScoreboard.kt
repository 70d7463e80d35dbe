package melnotro.scoreboard

import android.view.View
import android.widget.TextView
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import melnotro.adapters.StatisticsPagerAdapter

/**
 * A scoreboard page of the live match pager: the match name and both collapsed scores ("2 : 1"). A null match
 * clears them. The sport pages reuse it over their own layouts.
 */
open class GenericScoreboard(view: View, pageType: String) : StatisticsPagerAdapter.PageHolder(view, pageType) {
    private val titleView: TextView? = view.findViewById(R.id.scoreboard_title)
    private val scoreView: TextView? = view.findViewById(R.id.scoreboard_score)

    override fun bindMatch(liveMatch: LiveMatch?) {
        titleView?.text = liveMatch?.name.orEmpty()
        scoreView?.text = liveMatch?.let { "${it.team1CollapsedScore.orEmpty()} : ${it.team2CollapsedScore.orEmpty()}" }.orEmpty()
    }
}

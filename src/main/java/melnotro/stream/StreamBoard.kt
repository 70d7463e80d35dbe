package melnotro.stream

import android.view.View
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import melnotro.adapters.StatisticsPagerAdapter

/** A stream page (video or audio) of the live match pager; the stream does not depend on the match data. */
abstract class StreamBoard(rootView: View, pageType: String) : StatisticsPagerAdapter.PageHolder(rootView, pageType) {
    /** What a stream page asks of its host. */
    interface BoardListener {
        fun onLoadStream()

        fun onPlay()

        fun onStop()

        fun onFullScreen()
    }

    protected var boardListener: BoardListener? = null
        private set

    fun setBoardListener(listener: BoardListener?) {
        boardListener = listener
    }

    override fun bindMatch(liveMatch: LiveMatch?) = Unit
}

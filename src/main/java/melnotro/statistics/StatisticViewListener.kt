package melnotro.statistics

/** What the statistics pages of the live match pager tell their host. */
interface StatisticViewListener {
    /** The video area was shown or hidden; [margin] is the space it takes. */
    fun onVideoStateChanged(isVisible: Boolean, margin: Int)

    /** The match tracker page needs its data (again). */
    fun onStatisticsRequested()
}

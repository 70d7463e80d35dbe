package melnotro.viewmodel

/** The live detail screen's view model as its pages and top bar use it. */
interface LiveDetailViewModel {
    /** Reloads the match. */
    fun refresh()

    /** Puts the top bar (scoreboard and tabs) back to its first state. */
    fun reset()

    /** The channel of the match on screen, whose markets the overview page shows (null until it is known). */
    val channelId: Int? get() = null
}

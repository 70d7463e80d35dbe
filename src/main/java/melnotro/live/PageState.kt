package melnotro.live

/** The page shown in the live match scoreboard pager. */
sealed class PageState {
    object Scoreboard : PageState()

    object Appendix : PageState()

    object MatchTracker : PageState()

    object Stream : PageState()

    object AudioStream : PageState()
}

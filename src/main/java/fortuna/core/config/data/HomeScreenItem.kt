package fortuna.core.config.data

/**
 * One widget of the home page, in configuration order.
 */
data class HomeScreenItem(
    val view: ViewType? = null,
    /** False hides the widget. */
    val visibility: Boolean = true,
    /** Position on the page; lower comes first. */
    val order: Int = 0,
) {
    enum class ViewType {
        TOP_EVENTS,
        LIVE_EVENTS,
        TOP_COMPETITIONS,
        UPCOMING_EVENTS,
        CROSS_SELL,
        CAROUSEL,
        KYC,
        MARATHONS,
        TICKET_ARENA,
        QUICK_NAVIGATION,
        PREMADE_AKO,
    }
}

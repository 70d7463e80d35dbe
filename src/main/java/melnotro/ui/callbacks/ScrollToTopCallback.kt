package melnotro.ui.callbacks

/** A page of a filtered pager that scrolls back to its top when its tab is tapped again. */
interface ScrollToTopCallback {
    fun onScrollToTop(filterId: String?)
}

package melnotro.toolbar

/** Told how far the shell's collapsing app bar is scrolled. */
fun interface OffsetObserver {
    fun onOffsetChanged(verticalOffset: Int, totalScrollRange: Int)
}

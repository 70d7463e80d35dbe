package melnotro.scroll

import androidx.recyclerview.widget.RecyclerView

/** Scrolling of the lists. */
object ScrollUtils {
    /** Back to the first row: a long list jumps close to the top first, then scrolls the rest smoothly. */
    fun scrollToTop(recyclerView: RecyclerView) {
        recyclerView.stopScroll()
        recyclerView.scrollToPosition(minOf(JUMP_POSITION, (recyclerView.adapter?.itemCount ?: 1) - 1).coerceAtLeast(0))
        recyclerView.smoothScrollToPosition(0)
    }

    private const val JUMP_POSITION = 10
}

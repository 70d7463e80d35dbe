package melnotro.support

import androidx.recyclerview.widget.RecyclerView

/** Brings a list back to its first item, as after a tap on the screen's tab. */
fun RecyclerView.reset() {
    stopScroll()
    scrollToPosition(0)
}

package melnotro.views

import androidx.recyclerview.widget.RecyclerView
import melnotro.scroll.ScrollUtils

/** Scrolls the list back to its first row (see [ScrollUtils.scrollToTop]). */
fun RecyclerView.scrollToTop() = ScrollUtils.scrollToTop(this)

package melnotro.widget

import android.view.View
import melnotro.toolbar.OffsetObserver

/**
 * Content a screen places in the shell's collapsing header ([view]), told of each scroll offset:
 * [toolbarMargin] keeps it below the toolbar, [extraHeight] is added to the header, and [gravity]
 * TOP makes it move with the scroll.
 */
interface ScrollHandler : OffsetObserver {
    val view: View
    val toolbarMargin: Int
    val extraHeight: Int
    val gravity: Int
}

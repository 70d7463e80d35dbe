package melnotro.toolbar

import android.view.View
import kotlinx.coroutines.flow.Flow
import melnotro.widget.ScrollHandler

/** The shell's scrolling header area that screens put content into. */
interface ScrollContentHost {
    /** Inflates [layoutResID] for the header's scroll content (not attached yet). */
    fun inflateScrollContent(layoutResID: Int): View

    fun removeScrollHandler(scrollHandler: ScrollHandler)

    /** Whether the bottom inset spacer shows (the tutorial's content button is up). */
    fun bottomInsetsVisible(): Flow<Boolean>
}

package melnotro.toolbar

import android.view.View
import androidx.annotation.LayoutRes

/** The part of the toolbar a screen can put its own header content (e.g. a scoreboard) into. */
interface ToolbarProxy {
    /** Inflates [layoutRes] for the toolbar's content area without attaching it; returns its root. */
    fun inflate(@LayoutRes layoutRes: Int): View
}

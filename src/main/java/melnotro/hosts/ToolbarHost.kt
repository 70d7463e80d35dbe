package melnotro.hosts

import android.view.Menu
import melnotro.toolbar.ToolbarProxy

/** The toolbar a screen nested in the navigation sets up: back arrow, menu, title and subtitle. */
interface ToolbarHost : ToolbarProxy {
    /** [hasNavigation]: the back arrow shows; [menuResId]: the menu inflated into it (0 for none). */
    fun configureToolbar(hasNavigation: Boolean, menuResId: Int)

    fun getMenu(): Menu?

    fun setTitle(title: CharSequence, isTitleHidden: Boolean)

    fun setSubtitle(subtitle: CharSequence)
}

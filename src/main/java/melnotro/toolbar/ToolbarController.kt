package melnotro.toolbar

import android.view.Menu

/** The navigation shell's toolbar as its screens drive it: title, subtitle, theme, collapsing header, menu. */
interface ToolbarController {
    /** [isSingleLine]: the title keeps to one line. */
    fun setTitle2(title: CharSequence?, isSingleLine: Boolean)

    /** [collapsing] header, toolbar theme [themeId] and header colour resource [colorRes]. */
    fun setupToolbar(collapsing: Boolean, themeId: Int, colorRes: Int)

    fun getMenu(): Menu

    fun setToolbarSubtitle(subtitle: CharSequence?)

    fun setAppBarExpanded(expanded: Boolean, animate: Boolean)

    /** The client warning banner above the bottom navigation. */
    fun showInfoBanner(visible: Boolean)
}

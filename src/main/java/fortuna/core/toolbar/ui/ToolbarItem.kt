package fortuna.core.toolbar.ui

/**
 * What a bottom-navigation tab shows as its toolbar title: the brand logo or a text.
 */
sealed interface ToolbarItem {

    data object Logo : ToolbarItem {
        override fun toString(): String = "Logo"
    }

    data class Text(val text: String) : ToolbarItem
}

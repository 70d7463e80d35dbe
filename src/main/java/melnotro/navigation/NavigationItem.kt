package melnotro.navigation

import melnotro.icon.IconResource

/** A destination of the app menu made from a CMS navigation entry (NavigationMapper). */
sealed class NavigationItem : melnotro.tv.NavigationItem {
    abstract val url: String
    abstract val label: String
    abstract val hot: Boolean

    /** The pre-match "today" deeplink. */
    data class Today(override val url: String, override val label: String, override val hot: Boolean) : NavigationItem()

    data class Plain(override val url: String, override val label: String, override val hot: Boolean) : NavigationItem()

    data class WithIcon(
        val icon: IconResource,
        override val url: String,
        override val label: String,
        override val hot: Boolean,
        val extra: Any?,
    ) : NavigationItem()
}

package fortuna.core.filter.ui.filter

import androidx.annotation.DrawableRes

/** A row of the suggestions under a filter's search field: a header or a suggestion to pick. */
sealed class DropdownElement {
    data class Header(val title: String) : DropdownElement()

    /**
     * A suggestion: [title] over [subtitle], with an optional icon in front, a badge after the title and the avatar of
     * [avatarId]; [tags] are the highlighted parts of the title. A tap ([onClick]) picks or drops it.
     */
    data class Item(
        val title: String,
        val subtitle: String,
        val isSelected: Boolean,
        val tags: List<*>,
        val onClick: () -> Unit,
        val leadingContent: LeadingContent? = null,
        @DrawableRes val badgeIcon: Int? = null,
        val avatarId: String? = null,
    ) : DropdownElement()
}

/** What leads a suggestion row. */
sealed class LeadingContent {
    data class Icon(val source: IconSource) : LeadingContent()
}

/** Where an icon comes from. */
sealed class IconSource {
    data class Resource(@DrawableRes val resId: Int) : IconSource()
}

package melnotro.sport

import melnotro.icon.IconState

/**
 * A prematch sport of the sports list: matchesCount is the number of its matches, iconName the
 * icon key it came with (null for sports built from an overview).
 */
data class Sport(
    val id: SportId,
    val name: String,
    val icon: IconState,
    val favourite: Boolean,
    val matchesCount: Int,
    val order: Int,
    val iconName: String? = null,
) {
    /** A favourite sport is pinned at the top of the sports list. */
    val isPinned: Boolean get() = favourite

    /** The title the sports list sorts and groups by. */
    val title: String get() = name
}

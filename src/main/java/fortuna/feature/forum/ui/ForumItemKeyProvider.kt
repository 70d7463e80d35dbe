package fortuna.feature.forum.ui

import melnotro.forum.ForumListItem

/**
 * Key of a forum list item.
 */
internal object ForumItemKeyProvider : (ForumListItem) -> String {
    /**
     * Duplicate ids would produce duplicate keys, which lazy lists reject.
     */
    override fun invoke(element: ForumListItem) = "FI${element.id}"
}

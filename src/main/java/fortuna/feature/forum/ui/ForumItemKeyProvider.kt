package fortuna.feature.forum.ui

import melnotro.forum.ForumItemState2

/**
 * Key of a forum list item.
 */
internal object ForumItemKeyProvider : (ForumItemState2) -> String {
    /**
     * Duplicate ids would produce duplicate keys, which lazy lists reject.
     */
    override fun invoke(element: ForumItemState2) = "FI${element.id}"
}

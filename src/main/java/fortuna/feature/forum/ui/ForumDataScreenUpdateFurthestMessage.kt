/*
 * Keeps the message furthest down the list that has been shown at the bottom of the screen. The
 * new bottom message and the stored one are both looked up by id in the current list, and an id
 * that is absent counts as index -1.
 */
package fortuna.feature.forum.ui

import androidx.compose.runtime.MutableState
import fortuna.feature.forum.ui.Forum.DisplayedMessage
import melnotro.forum.ForumListItem

private class ForumDataScreenUpdateFurthestMessage(
    private val furthestDisplayedMessage: MutableState<DisplayedMessage?>,
) : Function2<DisplayedMessage, List<ForumListItem>, Unit> {
    override fun invoke(
        messageAtBottom: DisplayedMessage,
        currentMessages: List<ForumListItem>,
    ) {
        val indexedValue =
            currentMessages.withIndex().firstOrNull {
                it.value.id == messageAtBottom.id
            }
        val currentMessageAtBottomIndex = indexedValue?.index ?: -1
        var savedFurthestMessageIndex = -1

        val savedFurthestMessage = furthestDisplayedMessage.value

        if (savedFurthestMessage != null) {
            val indexedValue =
                currentMessages.withIndex().firstOrNull {
                    it.value.id == savedFurthestMessage.id
                }
            savedFurthestMessageIndex = indexedValue?.index ?: -1
        }
        // Stored at 4 and bottom at 6 replaces it; a stored message missing from the list (-1) is
        // replaced by any present bottom message; a missing bottom message never replaces a stored
        // one.
        if (furthestDisplayedMessage.value == null ||
            currentMessageAtBottomIndex > savedFurthestMessageIndex
        ) {
            furthestDisplayedMessage.value = messageAtBottom
        }
    }
}

package fortuna.feature.forum.ui

import androidx.compose.runtime.MutableState
import fortuna.feature.forum.ui.Forum.DisplayedMessage
import melnotro.forum.ForumListItem

/**
 * Keeps the topmost message seen, meaning the one with the lowest index in currentMessages.
 */
private class ForumDataScreenUpdateTopMostMessage(
	private val topMostDisplayedMessage: MutableState<DisplayedMessage?>,
) : Function2<DisplayedMessage, List<ForumListItem>, Unit> {
	override fun invoke(
		messageAtTop: DisplayedMessage,
		currentMessages: List<ForumListItem>,
	) {
		val indexedValue: IndexedValue<ForumListItem>? =
			currentMessages
				.withIndex()
				.firstOrNull {
					it.value.id == messageAtTop.id
				}
		val currentTopMostMessageIndex = indexedValue?.index ?: -1
		var topMostMessageIndex = Integer.MAX_VALUE
		val topMostDisplayedMessageValue = topMostDisplayedMessage.value
		if (topMostDisplayedMessageValue != null) {
			val indexed =
				currentMessages
					.withIndex()
					.firstOrNull { it.value.id == topMostDisplayedMessageValue.id }
			topMostMessageIndex =
				indexed?.index ?: Integer.MAX_VALUE
		}

		// Replaces it only with a lower index. A stored message missing from the list counts as the
		// highest index, so any present message can replace it.
		if (topMostDisplayedMessage.value == null ||
			currentTopMostMessageIndex < topMostMessageIndex
		) {
			topMostDisplayedMessage.value = messageAtTop
		}
	}
}

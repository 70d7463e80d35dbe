/*
 * When actions are enabled, a click opens the item's menu; otherwise it runs the item's click
 * handler and leaves the menu closed.
 */
package fortuna.feature.forum.ui

import androidx.compose.runtime.MutableState
import melnotro.forum.ForumItemActions

private class ForumItemExpandToggle(
    private val forumItemActions: ForumItemActions,
    private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        val actionsEnabled = forumItemActions.isActionsEnabled
        if (!actionsEnabled) {
            forumItemActions.onItemClick()
        }
        expanded.value = actionsEnabled
    }
}

package fortuna.feature.forum.ui

import melnotro.forum.ForumScreenState

/**
 * Click action of the empty screen's refresh button.
 */
internal class EmptyScreenRefreshAction(
    private val state: ForumScreenState.Empty,
) : () -> Unit {
    override fun invoke() {
        // Looks up onRefresh on each click rather than holding it.
        state.onRefresh.invoke()
    }
}

/*
 * Closes a forum item's menu by setting its expanded state to false.
 */
package fortuna.feature.forum.ui

import androidx.compose.runtime.MutableState

private class ForumItemCollapse(
    private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        expanded.value = false
    }
}

/*
 * Passes each non-null ForumEvent that a flow emits to the callback and silently drops null
 * emissions.
 */
package fortuna.feature.forum.ui

import fortuna.core.forum.domain.ForumEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ForumEventCollector(
    private val onForumEvent: (ForumEvent) -> Unit,
) : FlowCollector<ForumEvent?> {
    override suspend fun emit(value: ForumEvent?) {
        value?.let(onForumEvent)
    }
}

/*
 * Suspends while collecting the view model's events flow and hands each non-null event to
 * onForumEvent.
 */
package fortuna.feature.forum.ui

import fortuna.core.forum.domain.ForumEvent
import fortuna.feature.forum.presentation.ForumViewModel

internal suspend fun ForumViewModel.collectForumEvents(onForumEvent: (ForumEvent) -> Unit): Unit =
    events.collect(ForumEventCollector(onForumEvent))

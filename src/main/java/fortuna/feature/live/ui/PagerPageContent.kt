package fortuna.feature.live.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import melnotro.model.LiveDetailPage
import melnotro.model.LiveDetailUiState
import melnotro.provider.ForumContent
import melnotro.viewmodel.LiveDetailViewModel

internal class PagerPageContent(
    private val state: LiveDetailUiState,
    private val forumProvider: ForumContent,
    private val onForumEvent: Function1<*, Unit>,
    private val onCommentResponse: Function2<*, *, Unit>,
    private val requestLoginDialog: () -> Unit,
    private val dirty: Int,
    private val viewModel: LiveDetailViewModel,
) : (PagerScope, Int, Composer, Int) -> Unit {
    /**
     * Renders one pager page chosen by the type of state.pages[index].
     */
    public override fun invoke(
        HorizontalPager: PagerScope,
        index: Int,
        composer: Composer,
        it: Int,
    ) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2088080217, it, -1, "fortuna.feature.live.ui.LiveDetail.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveDetail.kt:248)")
        }
        // With an empty page list nothing is drawn. Otherwise index must lie within state.pages,
        // or get throws.
        if (state.pages.isNotEmpty()) {
            when (state.pages.get(index)) {
                is LiveDetailPage.Forum -> {
                    // Each branch opens a group with its own key, so switching a page's type
                    // replaces its content instead of reusing it.
                    composer.startReplaceableGroup(515098345)
                    val modifier = SizeKt.f(Modifier.Companion, 0.0f, 1, null)
                    val forumId = state.forumId
                    forumProvider.Forum(
                        modifier,
                        forumId ?: "",
                        onForumEvent,
                        onCommentResponse,
                        requestLoginDialog,
                        composer,
                        (dirty shr 9 and 896) or 6 or (dirty shr 9 and 7168) or (57344 and (dirty shr 9)) or (dirty shl 12 and 458752),
                    )
                    composer.endReplaceableGroup()
                }
                is LiveDetailPage.Overview -> {
                    composer.startReplaceableGroup(515098898)
                    LiveDetailOverviewKt.LiveDetailOverview(viewModel, composer, dirty and 14)
                    composer.endReplaceableGroup()
                }
                else -> {
                    // Unhandled page types still open and close an empty group, keeping the group
                    // structure the same for every branch.
                    composer.startReplaceableGroup(515099076)
                    composer.endReplaceableGroup()
                }
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}

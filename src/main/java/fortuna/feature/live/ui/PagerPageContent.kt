/*
 * Composes the content of single pages for two horizontal pagers. PagerPageContent is invoked by
 * the live detail pager for each page index and chooses between the forum and the overview based
 * on state.pages. LiveOverviewPagerPageContent renders one sport tab per page of the live overview
 * pager and wires league clicks to a handler built for that page. Both take the composer and
 * changed mask explicitly and wrap their work in a trace section that is recorded only while
 * tracing is active.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import melnotro.model.LiveDetailPage
import melnotro.model.LiveDetailUiState
import melnotro.provider.ForumContent
import melnotro.viewmodel.LiveDetailViewModel
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fortuna.feature.live.presentation.model.LiveOverviewState
import melnotro.bitmap.ResourceIdResolver
import melnotro.bottomsheet.BottomSheetControl
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableList

internal class PagerPageContent(
    private val state: LiveDetailUiState,
    private val forumProvider: ForumContent,
    private val onForumEvent: Function1<*, Unit>,
    private val onCommentResponse: Function2<*, *, Unit>,
    private val requestLoginDialog: () -> Unit,
    private val dirty: Int,
    private val viewModel: LiveDetailViewModel,
) {
    @Composable
    public operator fun invoke(
        HorizontalPager: PagerScope,
        index: Int,
        composer: Composer,
        it: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(2088080217, it, -1, "fortuna.feature.live.ui.LiveDetail.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveDetail.kt:248)")
        }
        // With no pages the page body stays empty; otherwise index goes straight into state.pages,
        // so the pager's page count and this list have to agree.
        if (state.pages.isNotEmpty()) {
            // Each branch opens its own replaceable group with a distinct key, so when the page
            // type at an index changes, Compose replaces the old branch's content and state
            // instead of reusing them.
            when (state.pages.get(index)) {
                is LiveDetailPage.Forum -> {
                    composer.startReplaceableGroup(515098345)
                    val modifier = Modifier.fillMaxSize()
                    // forumId may be null; it is replaced by a non-null fallback before it reaches
                    // the forum provider.
                    val forumId = state.forumId
                    // The forum fills the whole page and receives the three callbacks unchanged,
                    // so events, comment responses and login requests go back to whoever built
                    // this class.
                    forumProvider.Forum(
                        modifier,
                        forumId ?: "",
                        onForumEvent,
                        onCommentResponse,
                        requestLoginDialog,
                    )
                    composer.endReplaceableGroup()
                }
                is LiveDetailPage.Overview -> {
                    composer.startReplaceableGroup(515098898)
                    LiveDetailOverview(viewModel)
                    composer.endReplaceableGroup()
                }
                else -> {
                    // Any other page type composes nothing but still opens and closes a group,
                    // which keeps the group structure balanced across the branches.
                    composer.startReplaceableGroup(515099076)
                    composer.endReplaceableGroup()
                }
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

/**
 * Holds the tab list, indexed by page, along with the icon resolver, the overview state holder and
 * the bottom sheet control passed on to league clicks.
 */
internal class LiveOverviewPagerPageContent(
    private val tabs: ImmutableList<LiveOverviewState.Tab>,
    private val iconProvider: ResourceIdResolver,
    private val stateDelegate: State<LiveOverviewState>,
    private val bottomSheetControl: BottomSheetControl,
) {

    /**
     * invoke only forwards to renderPage with the same arguments, which lets an instance be called
     * where a page content function is expected.
     */
    @Composable
    operator fun invoke(
        p1: PagerScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) = renderPage(p1, p2, p3, p4)

    @Composable
    fun renderPage(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1773157204,
                changed,
                -1,
                "fortuna.feature.live.ui.LiveOverviewContainer.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveOverviewContainer.kt:232)",
            )
        }
        // tabs[page] requires one tab entry for each pager page. The disclaimer title and claimer
        // text both come from the overview state read through liveOverviewState. The click lambda
        // builds a fresh LeaguesClickHandler for this page on each call and hands it the clicked
        // items as an immutable list.
        SportPage(
            tabs[page],
            iconProvider,
            liveOverviewState(stateDelegate).disclaimerTitle,
            liveOverviewState(stateDelegate).claimerText,
            { LeaguesClickHandler(page, stateDelegate, bottomSheetControl)(it.toImmutableList()) },
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

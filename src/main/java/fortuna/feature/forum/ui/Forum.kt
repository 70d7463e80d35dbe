/*
 * Renders a forum screen in Jetpack Compose from the ForumViewModel state flow: a spinner while
 * loading, an empty view with a refresh button, or a keyed list of messages, while passing each
 * view-model event to the caller. In the list, a nested-scroll hook and several effects record the
 * furthest list index reached and the top-most and bottom-most fully visible messages seen so far.
 * The growing index is handed to the state's nextPage callback. When the first item changes while
 * the reader is scrolled down, a floating button appears instead of moving the list, and tapping
 * it jumps to the top. Scroll targets from the view model also move the list, and own messages get
 * a strip drawn behind their card.
 */
package fortuna.feature.forum.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.compose.R as CoreR
import fortuna.core.compose.ui.FortunaCircleProgressIndicator
import fortuna.core.forum.presentation.ForumItemState
import melnotro.forum.ForumScreenState
import fortuna.core.forum.domain.ForumEvent
import fortuna.feature.forum.R
import fortuna.feature.forum.presentation.ForumViewModel
import melnotro.theme2.ColorPalette
import melnotro.forum.ForumItemActions
import melnotro.forum.ForumListItem
import melnotro.forum.SpannedFormatter
import melnotro.theme.FortunaTheme
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

object Forum {

    /**
     * Equality and hash depend only on id, so two instances made for the same list key compare
     * equal. The newest-message check in ForumDataScreen relies on this, because it builds a fresh
     * instance on every state change.
     */
    class DisplayedMessage(
        val id: String,
    ) {
        /**
         * Structural equality on id: DisplayedMessage("a") == DisplayedMessage("a") is true even
         * though they are separate objects.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DisplayedMessage) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return "DisplayedMessage(id=$id)"
        }
    }

    @Composable
    operator fun invoke(
        modifier: Modifier,
        viewModel: ForumViewModel,
        onForumEvent: (ForumEvent) -> Unit,
        onCommentResponse: (ForumItemState, String) -> Unit,
    ) {
        Box(
            modifier
                .background(FortunaTheme.colors.background),
        ) {
            // Both flows are collected as Compose state, so each emission recomposes this Box and
            // re-runs the when below.
            val state by viewModel.state.collectAsState()
            // The scroll target is passed down unchanged; ForumDataScreen keys an effect on it, so
            // only a new value causes a jump.
            val scrollToPosition by viewModel.scrollTargetFlow.collectAsState()

            // The constant key starts this collector once per composition and keeps it across
            // recompositions; it is cancelled when the Box leaves the composition.
            LaunchedEffect(true) {
                viewModel.events.collect {
                    onForumEvent(it)
                }
            }

            // state is a delegated property, so Kotlin cannot smart-cast it inside the branches;
            // each branch therefore casts explicitly. Any state other than Data or Empty falls
            // through to the spinner.
            when(state) {
                is ForumScreenState.Data -> {
                    // ForumDataScreen emits its list and the scroll-to-top button straight into
                    // this Box, so the button is stacked over the list.
                    ForumDataScreen(
                        modifier = Modifier.fillMaxSize(),
                        state = state as ForumScreenState.Data,
                        onCommentResponse, scrollToPosition,
                    )
                }

                is ForumScreenState.Empty -> {
                    EmptyScreen(
                        modifier = Modifier.fillMaxSize(),
                        state = state as ForumScreenState.Empty,
                    )
                }

                else -> {
                    LoadingScreen()
                }
            }
        }
    }

    @Composable
    fun EmptyScreen(modifier: Modifier, state: ForumScreenState.Empty) {
        Column (modifier = modifier
            .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_forum_empty), contentDescription = "",
                modifier = Modifier.padding(top = 36.dp),
                tint = FortunaTheme.palette.iconPrimary
            )
            Text(
                text = state.title,
                modifier = Modifier,
                color = FortunaTheme.palette.textPrimary,
                textAlign = TextAlign.Center,
                style = FortunaTheme.typography.title
            )

            // MESSAGE
            Text(
                text = state.message,
                modifier = Modifier,
                color = FortunaTheme.palette.textPrimary,
                textAlign = TextAlign.Center,
                style = FortunaTheme.typography.body.copy(
                    fontSize = 16.sp
                )
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Refresh is delegated entirely to the Empty state's callback; this screen keeps no
            // state of its own.
            Button(
                shape = RoundedCornerShape(8.dp),
                onClick = { state.onRefresh() },
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .defaultMinSize(minWidth = 160.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = FortunaTheme.palette.buttonPrimary,
                    contentColor = FortunaTheme.palette.textPrimary,
                )
            ) { Text(text = state.refresh) }
        }
    }

    @Composable
    fun ForumAdminBadge(adminBadgeText: String) {
        Text(
            modifier = Modifier
                .background(
                    color = ColorPalette.gold,
                    shape = RoundedCornerShape(32.dp),
                )
                .padding(start = 6.dp, end = 6.dp),
            text = adminBadgeText,
            color = FortunaTheme.palette.textOnAccent,
            fontSize = 14.sp,
        )
    }

    @Composable
    fun ForumDataScreen(
        modifier: Modifier,
        state: ForumScreenState.Data,
        onCommentResponse: (ForumItemState, String) -> Unit,
        scrollToPosition: ForumViewModel.ScrollIndex,
        insertTicket: SpannedFormatter = koinInject()
    ) {

        // This scope is bound to the composition rather than to a single effect, so jobs launched
        // in it survive a restart of the effect that launched them.
        val coroutineScope = rememberCoroutineScope()

        val listState = rememberLazyListState()
        // This flag is true only while the scroll-to-top jump runs; meanwhile, scroll tracking and
        // the raise-button branch of the state effect are both skipped.
        var isScrollTargetVisible by remember { mutableStateOf(false) }

        var furthestDisplayedMessage by remember {
            mutableStateOf<DisplayedMessage?>(null)
        }

        // Only ever increases, because updateFurthestDisplayedIndex writes it only when a larger
        // index is seen; each increase restarts the paging effect.
        var furthestDisplayedMessageIndex by remember { mutableStateOf(0) }
        // Set by the state effect when new items arrive above the reader, and cleared by a jump,
        // by a requested scroll target, or by scrolling back to index 0.
        var showScrollToTop by remember { mutableStateOf(false) }

        // Holds the first item's id at first composition; the state effect compares later first
        // ids against it to detect new messages at the top.
        var latestMessage by remember {
            mutableStateOf(state.items.firstOrNull()?.id?.let { DisplayedMessage(it) })
        }

        // Keeps the message that lies furthest down the list among those seen so far
        val updateFurthestDisplayedMessage: (DisplayedMessage?, List<ForumListItem>) -> Unit = { message, items ->
            if (message != null) {
                // The message is adopted when nothing is stored yet or when its index in items is
                // larger. If the stored id is no longer in the list, its index is -1, so any
                // present message (index 0 or more) replaces it; a message missing from the list
                // (-1) never does.
                val current = furthestDisplayedMessage
                if (current == null ||
                    items.indexOfFirst { it.id == message.id } > items.indexOfFirst { it.id == current.id }
                ) {
                    furthestDisplayedMessage = message
                }
            }
        }

        // Counterpart of furthestDisplayedMessage for the top end of the list, updated from the
        // first fully visible item while scrolling.
        var topMostDisplayedMessage by remember { mutableStateOf<DisplayedMessage?>(null) }

        // Uses the raw last visible list index, not a message id, so any entry counts toward the
        // paging threshold.
        val updateFurthestDisplayedIndex: () -> Unit = {
            val index = listState.findLastVisibleIndex()
            if (index > furthestDisplayedMessageIndex) {
                furthestDisplayedMessageIndex = index
            }
        }

        // Keeps the message that lies closest to the top of the list among those seen so far
        val updateTopMostDisplayedMessage: (DisplayedMessage?, List<ForumListItem>) -> Unit = { message, items ->
            if (message != null) {
                // A stored id missing from items is treated as Int.MAX_VALUE, so any new message
                // wins. For example, with the new message at index 2 and the stored one at 5, 2 <
                // 5 and the new one is kept; a new message missing from items has index -1 and
                // also wins.
                val current = topMostDisplayedMessage
                if (current == null ||
                    items.indexOfFirst { it.id == message.id } < items.indexOfFirst { it.id == current.id }.let { if (it < 0) Int.MAX_VALUE else it }
                ) {
                    topMostDisplayedMessage = message
                }
            }
        }

        // Keyed on state so the object, and the lambdas it calls, see the current items list after
        // each update instead of the one from first composition.
        val nestedScrollConnection = remember(state) {
            object : NestedScrollConnection {
                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    // Runs after the list has consumed a scroll gesture; tracking is suspended
                    // during the programmatic jump to the top.
                    if (!isScrollTargetVisible) {
                        updateFurthestDisplayedIndex()
                        updateFurthestDisplayedMessage(listState.findLastVisibleMessage(), state.items)
                        updateTopMostDisplayedMessage(listState.findFirstVisibleMessage(), state.items)
                        // Reaching index 0 by hand has the same effect as tapping the button: the
                        // button is hidden. latestMessage is left unchanged here.
                        if (listState.firstVisibleItemIndex == 0) {
                            showScrollToTop = false
                        }
                    }
                    // Returning zero leaves any remaining scroll to parents; this hook only
                    // observes.
                    return Offset.Zero
                }
            }
        }

        // A changed first id while the reader is scrolled down (first visible index above 0) only raises
        // the scroll-to-top button; latestMessage keeps its old value until the reader returns, so
        // the button stays up across further updates.
        LaunchedEffect(state) {
            val newestMessage = state.items.firstOrNull()?.id?.let { DisplayedMessage(it) }
            if (newestMessage != latestMessage) {
                if (listState.firstVisibleItemIndex > 0 && !isScrollTargetVisible) {
                    showScrollToTop = true
                } else {
                    latestMessage = newestMessage
                    updateTopMostDisplayedMessage(newestMessage, state.items)
                    updateFurthestDisplayedMessage(newestMessage, state.items)
                }
            }
            // Refreshing the index after each new state lets new data advance paging without a
            // scroll gesture.
            updateFurthestDisplayedIndex()
        }

        // Restarts each time the furthest index grows, including once with 0 at first composition,
        // so nextPage is first called with 0. If nextPage is null, nothing is requested.
        LaunchedEffect(furthestDisplayedMessageIndex) {
            // Launching in the composition scope means an earlier nextPage call is not cancelled
            // when a larger index restarts this effect.
            coroutineScope.launch {
                state.nextPage?.invoke(furthestDisplayedMessageIndex)
            }
        }

        LaunchedEffect(scrollToPosition) {
            // Jumping to a requested position also adopts the current first item as latest, so
            // content already present does not bring up the scroll-to-top button.
            // No position is requested yet while the index is negative.
            if (scrollToPosition.index >= 0) {
                listState.scrollToItem(scrollToPosition.index)
                showScrollToTop = false
                latestMessage = state.items.firstOrNull()?.id?.let { DisplayedMessage(it) }
            }
        }

        // Items are keyed by id, so Compose keeps each item's remembered state (such as the
        // collapse flag) attached to its message as new entries are inserted above it.
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .padding(12.dp)
                .nestedScroll(nestedScrollConnection),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            state = listState,
        ) {
            state.items.forEach { entry ->
                item(key = entry.id) {
                    // Entries that are not ForumItemState still take a keyed slot but draw
                    // nothing. They still count in visible indices and, having String keys, can be
                    // returned as visible messages.
                    if (entry is ForumItemState) {
                        ForumItem(
                            modifier = Modifier, entry,
                            insertTicket, state.forumItemActions, onCommentResponse,
                        )
                    }
                }
            }
        }

        // The button is emitted after the list, so it is drawn on top of it.
        if (showScrollToTop) {
            ScrollToTopButton(state.scrollToTopMessage) {
                coroutineScope.launch {
                    // The flag is raised before the suspending scrollToItem and cleared only after
                    // latestMessage is updated, so tracking and the state effect stay paused for
                    // the whole jump.
                    isScrollTargetVisible = true
                    listState.scrollToItem(0)
                    latestMessage = state.items.firstOrNull()?.id?.let { DisplayedMessage(it) }
                    showScrollToTop = false
                    isScrollTargetVisible = false
                }
            }
        }
    }

    @Composable
    fun ForumItem(
        modifier: Modifier,
        state: ForumItemState,
        insertTicket: SpannedFormatter,
        forumItemActions: ForumItemActions,
        onCommentResponse: (ForumItemState, String) -> Unit,
    ) {

        val isCollapsed = remember { mutableStateOf(false) }
        // The theme color is read during composition because the drawBehind lambda runs in the
        // draw phase, outside any composable context.
        val highlightColor = FortunaTheme.colors.highlight
        // Only the reader's own messages get the strip; others use the modifier unchanged.
        val cardModifier = if (state.isOwn)
            modifier.drawBehind {
                drawPath(
                    path = createBubblePath(size.height, 4.dp.toPx()),
                    color = highlightColor,
                )
            }
        else
            modifier
        Card(
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(
                containerColor = FortunaTheme.palette.cardBackground
            ),
            modifier = cardModifier,
            onClick = {
                isCollapsed.value = !isCollapsed.value
                forumItemActions.onItemClick()
            },
        ) {
            ForumItemBody(
                body = state.body,
                containsTicketLink = state.containsTicketLink,
                insertTicket = insertTicket
            )
        }
    }

    @Composable
    fun ForumItemBody(
        modifier: Modifier = Modifier,
        body: String,
        containsTicketLink: Boolean,
        textStyle: TextStyle = FortunaTheme.typography.body,
        color: Color = FortunaTheme.palette.textPrimary,
        insertTicket: SpannedFormatter
    ) {
        val collapsed = remember { mutableStateOf(false) }

        BoxWithConstraints {
            Text(
                text = body,
                modifier = modifier,
                style = textStyle,
                color = color)
        }
    }

    @Composable
    private fun LoadingScreen() {
        // The spinner box is at least 300 dp tall, so it sits near the top of the screen rather
        // than in the middle of the full height.
        Column(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            Box(
                modifier = Modifier
                    .defaultMinSize(minHeight = 300.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                FortunaCircleProgressIndicator(
                    size = 48.dp
                )
            }
            // A zero-height spacer that only adds the system navigation bar inset below the
            // spinner.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }

    internal fun LazyListState.findFirstVisibleMessage(): DisplayedMessage? {
        // Copied to a mutable list so the partly hidden head can be removed without touching the
        // layout info.
        val visibleItemsInfo = layoutInfo.visibleItemsInfo.toMutableList()

        // Skip the first item if partially offscreen
        if (visibleItemsInfo.first().offset < layoutInfo.viewportStartOffset) {
            // An item counts as cut off when its offset lies before viewportStartOffset; the next
            // item, if any, is then treated as the first fully visible one.
            visibleItemsInfo.removeFirst()
        }

        // Return the DisplayedMessage of the first item that has a String key
        return visibleItemsInfo.firstNotNullOfOrNull { info ->
            (info.key as? String)?.let(::DisplayedMessage)
        }
    }

    internal fun LazyListState.findLastVisibleMessage(): DisplayedMessage? {
        val visibleItemsInfo = layoutInfo.visibleItemsInfo.toMutableList()

        // If the last item is partially offscreen, remove it
        val lastItem = visibleItemsInfo.last()
        // The cut-off test below compares each item's bottom edge, offset plus size, with this sum
        // of the viewport end and start offsets.
        val viewportEnd = layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset
        // For example, with viewportEnd at 1000, an item at offset 900 with size 200 ends at 1100
        // and is dropped, so the item above it is reported instead.
        if (lastItem.offset + lastItem.size > viewportEnd) {
            visibleItemsInfo.removeLast()
        }

        // Map all visible items' keys → DisplayedMessage and return last one
        return visibleItemsInfo
            .mapNotNull { item -> (item.key as? String)?.let(::DisplayedMessage) }
            .lastOrNull()
    }

    /***
     * Get the index of the last visible item, or 0 when nothing is visible
     */
    internal fun LazyListState.findLastVisibleIndex(): Int {
        return layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
    }

    /**
     * Traces a thin shape at the left edge: a quarter arc in the top r-by-r square from the left
     * middle (0, r/2) to the top middle (r/2, 0), a line down to (r/2, height), a quarter arc in
     * the bottom square to (0, height - r/2), then a line up to (0, r) and a close. With r = 10 px
     * and a height of 200, the strip is 5 px wide and spans the full height.
     */
    internal fun createBubblePath(height: Float, radius: Float): Path {
        return Path().apply {
            // Clears the new Path; the first arc then uses forceMoveTo, so it starts a new contour
            // instead of joining a line from the origin.
            reset()

            // Top-left corner arc
            arcTo(
                rect = Rect(
                    left = 0f,
                    top = 0f,
                    right = radius ,
                    bottom = radius,
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = true,
            )

            // Flat downward edge
            lineTo(radius / 2, height)

            // Bottom-left curve
            arcTo(
                rect = Rect(
                    left = 0f,
                    top = height - radius,
                    right = radius,
                    bottom = height,
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false,
            )

            // Close path with vertical edge
            lineTo(x = 0f, y = radius)
            close()
        }
    }

    @Composable
    private fun ScrollToTopButton(label: String, onClick: () -> Unit) {
        // The full-width box only centers the pill horizontally; the 24 dp top padding sets how
        // far down the list it floats.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(onClick = onClick)
                    .background(FortunaTheme.colors.surface.copy(alpha = 0.9f))
                    .padding(horizontal = 16.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = CoreR.drawable.ic_arrow_up),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp, 8.dp),
                    tint = FortunaTheme.palette.iconSecondary
                )
                Text(
                    text = label,
                    color = FortunaTheme.colors.primary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
        }
    }
}

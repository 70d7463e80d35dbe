/*
 * Shows the notification hub from a view model obtained through Koin: the container collects the
 * notifications state and the deletion state, picks a loading, empty or data screen, and lays a
 * snackbar host over it for deletion messages. On the data screen a lazy list shows the
 * notifications, and while a next page exists it adds a shimmer row that requests that page when
 * it is composed. As the list scrolls, the list records the topmost and furthest fully visible
 * notification ids. When the list leaves composition it reports that range through
 * notificationRangeDisplayed. The deletion state is cleared both when the snackbar is dismissed
 * and when the container leaves composition.
 */
package fortuna.feature.notificationHub.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel

import fortuna.core.compose.ui.FortunaCircleProgressIndicator
import fortuna.core.compose.ui.snackbar.FortunaSnackbarHost
import fortuna.core.compose.ui.snackbar.SnackbarMessage
import fortuna.feature.notificationHub.presentation.DeletionState
import fortuna.feature.notificationHub.presentation.NotificationHubViewModel
import fortuna.feature.notificationHub.presentation.NotificationsState

import app.notification.DisplayedNotification
import melnotro.notifications.NotificationItem
import melnotro.resources.R
import melnotro.theme.FortunaTheme
import melnotro.ui.applyShimmer

@Composable
fun NotificationHubContainer() {
    // Resolved through Koin from the current ViewModelStoreOwner, so the same view model, with its
    // state flows, is kept across recompositions.
    val viewModel: NotificationHubViewModel = koinViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and it
    // holds the last value while collection is stopped.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    val snackbarState = viewModel.deletionState.collectAsStateWithLifecycle()

    // Keyed on Unit, so this runs once per entry into composition; on leaving, it clears the
    // deletion state through the same call the snackbar's dismiss uses.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.clearDeletion()
        }
    }

    // The Box stacks the snackbar host over the screen content; the host is pinned to the bottom
    // centre and kept above the navigation bar inset.
    Box {
        NotificationHubContainerInternal(uiState.value)

        FortunaSnackbarHost(
            snackbarState = snackbarState.value,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding(),
            onDismiss = viewModel::clearDeletion,
        ) { state ->
            // Shows the snackbar message of a deletion state that carries one.
            if (state is DeletionState.NotificationDeletion) {
                SnackbarMessage(state.message, state.isError)
            }
        }
    }
}

@Composable
private fun NotificationHubContainerInternal(
    state: NotificationsState,
) {
    // Initial and LoadingFirstPage share the loading screen; any other subtype reaches the else
    // branch and draws nothing.
    when (state) {
        is NotificationsState.Initial,
        is NotificationsState.LoadingFirstPage,
        -> NotificationHubLoadingScreen(state)

        is NotificationsState.Empty -> NotificationHubEmptyScreen(state)

        is NotificationsState.Data -> NotificationHubDataScreen(state)

        else -> {
            /* no-op */
        }
    }
}

@Composable
private fun NotificationHubDataScreen(state: NotificationsState.Data) {
    // This is the top inset of the status bar, subtracted below so the data screen stops short of
    // the full available height.
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    BoxWithConstraints {
        // The maximum constraint is converted from pixels to dp, and the status bar inset is then
        // subtracted; for example, 800dp available with a 24dp status bar gives 776dp.
        val height = with(LocalDensity.current) { constraints.maxHeight.toDp() } - statusBarHeight
        // requiredHeight forces the column to exactly that height, whatever the parent's
        // constraints, so the lazy list below gets a bounded area to scroll in.
        Column(
            modifier =
            Modifier
                .background(FortunaTheme.colors.surface)
                .requiredHeight(height),
            verticalArrangement = Arrangement.Top,
        ) {
            NotificationHubHeader(
                headerText = state.header.text,
                onSettingsClicked = state.header.onSettingsClicked,
                onCloseClicked = state.header.onCloseClicked,
            )

            // The list takes the space left under the header inside the fixed-height column.
            NotificationsLazyColumn(state)
        }
    }
}

@Composable
private fun NotificationHubEmptyScreen(state: NotificationsState.Empty) {
    // Unlike the data screen, this column has no fixed height and wraps its content.
    Column(
        modifier =
        Modifier
            .background(FortunaTheme.colors.surface),
    ) {
        NotificationHubHeader(
            headerText = state.header.text,
            onSettingsClicked = state.header.onSettingsClicked,
            onCloseClicked = state.header.onCloseClicked,
        )

        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The illustration is tinted with onSurface, so it follows the theme's text colour.
            Image(
                painter = painterResource(R.drawable.notification_hub_empty),
                contentDescription = null,
                colorFilter = ColorFilter.tint(FortunaTheme.colors.onSurface),
            )
            Spacer(modifier = Modifier.height(48.dp))
            Text(
                text = state.title,
                modifier = Modifier.wrapContentSize(),
                color = FortunaTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = FortunaTheme.typography.body.copy(
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.16.sp,
                    lineHeight = 20.sp,
                ),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = state.message,
                modifier = Modifier.wrapContentSize(),
                color = FortunaTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = FortunaTheme.typography.caption.copy(
                    letterSpacing = 0.28.sp,
                    lineHeight = 20.sp,
                ),
            )
        }
        // A spacer with statusBarsPadding adds empty space at the bottom equal to the status bar's
        // top inset.
        Spacer(Modifier.statusBarsPadding())
    }
}

@Composable
private fun NotificationHubHeader(
    headerText: String,
    onSettingsClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    // The title takes weight 1f, so it fills the row and pushes the settings and close buttons to
    // the end.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
        Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        Text(
            text = headerText,
            modifier = Modifier.weight(1f),
            color = FortunaTheme.colors.onSurface,
            textAlign = TextAlign.Start,
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 28.sp,
            ),
        )
        IconButton(onClick = onSettingsClicked) {
            Icon(imageVector = Icons.Outlined.Settings, contentDescription = null)
        }
        IconButton(onClick = onCloseClicked) {
            Icon(imageVector = Icons.Outlined.Close, contentDescription = null)
        }
    }
}

@Composable
private fun NotificationHubLoadingScreen(state: NotificationsState) {
    Column(
        modifier =
        Modifier
            .background(FortunaTheme.colors.surface),
    ) {
        NotificationHubHeader(
            headerText = state.header.text,
            onSettingsClicked = state.header.onSettingsClicked,
            onCloseClicked = state.header.onCloseClicked,
        )

        // A minimum height of 300dp with centred content keeps the spinner in a fixed-size area
        // below the header.
        Box(
            modifier =
            Modifier
                .defaultMinSize(minHeight = 300.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            FortunaCircleProgressIndicator(size = 48.dp)
        }
        Spacer(Modifier.statusBarsPadding())
    }
}

@Composable
private fun NotificationRowShimmer() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Box(
            modifier =
            Modifier
                .clip(CircleShape)
                .size(24.dp)
                .applyShimmer(),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Column(
            modifier =
            Modifier
                .weight(1f),
        ) {
            // An empty Text still measures one line of its style's height, so each shimmer band
            // matches the height of the text it stands for.
            Text(
                text = "",
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .applyShimmer(),
                color = FortunaTheme.colors.onSurface,
                style = FortunaTheme.typography.body.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .applyShimmer(),
                color = FortunaTheme.colors.onSurface,
                style = FortunaTheme.typography.body.copy(fontWeight = FontWeight.Normal),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "",
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .applyShimmer(),
                color = FortunaTheme.colors.onSurface,
                style = FortunaTheme.typography.caption,
            )
        }
    }
}

@Composable
private fun NotificationsLazyColumn(state: NotificationsState.Data) {
    val listState = rememberLazyListState()
    // This is set to true on the first post-scroll and is never reset while the list stays
    // composed; after that, new states no longer jump the list back to the top.
    var scrolled by remember { mutableStateOf(false) }
    // Together with the topmost entry below, this bounds the range of notifications reported as
    // displayed when the list is disposed.
    var furthestDisplayedNotification by remember { mutableStateOf<DisplayedNotification?>(null) }
    var topMostDisplayedNotification by remember { mutableStateOf<DisplayedNotification?>(null) }

    // Both indexes are looked up in the current list, so the comparison stays right as pages are
    // appended. Example: if the stored furthest is at index 5, a new bottom item at 8 replaces it
    // and one at 3 does not. If the stored id is missing, its index is -1, so any new id that is
    // present replaces it.
    val updateFurthestDisplayedNotification =
        { notificationAtBottom: DisplayedNotification, currentNotifications: List<NotificationItem> ->
            val newIndex = currentNotifications.indexOfFirst { it.id == notificationAtBottom.notificationId }
            val currentFurthest = furthestDisplayedNotification
            val currentIndex =
                currentFurthest?.let {
                    currentNotifications.indexOfFirst { n -> n.id == it.notificationId }
                } ?: -1

            if (currentFurthest == null || newIndex > currentIndex) {
                furthestDisplayedNotification = notificationAtBottom
            }
        }

    // This mirrors the furthest update with the order reversed: the stored item is replaced only
    // by one at a smaller index. Example: if the stored topmost is at index 4, a new top item at 2
    // replaces it and one at 6 does not. Int.MAX_VALUE is only reached when nothing is stored, and
    // the null check already covers that case.
    val updateTopMostDisplayedNotification =
        { notificationAtTop: DisplayedNotification, currentNotifications: List<NotificationItem> ->
            val newFirstIndex = currentNotifications.indexOfFirst { it.id == notificationAtTop.notificationId }
            val currentTopMost = topMostDisplayedNotification
            val currentTopMostIndex =
                currentTopMost?.let {
                    currentNotifications.indexOfFirst { n -> n.id == it.notificationId }
                } ?: Int.MAX_VALUE

            if (currentTopMost == null || newFirstIndex < currentTopMostIndex) {
                topMostDisplayedNotification = notificationAtTop
            }
        }

    // The connection is rebuilt for each new state, so its closure reads the current notifications
    // list. listState and the remembered setters stay the same across states.
    val nestedScrollConnection =
        remember(state) {
            object : NestedScrollConnection {
                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    getLastVisibleNotification(listState)?.let {
                        updateFurthestDisplayedNotification(it, state.notifications)
                    }

                    getFirstVisibleNotification(listState)?.let {
                        updateTopMostDisplayedNotification(it, state.notifications)
                    }

                    scrolled = true
                    // The interface's default returns Offset.Zero, so this consumes none of the
                    // leftover scroll and only observes it.
                    return super.onPostScroll(consumed, available, source)
                }
            }
        }

    // This reruns for every new state. Until the user has scrolled, the list is pinned to the
    // first item, and the visible range is then recorded, so notifications seen without any
    // scrolling still count.
    LaunchedEffect(state) {
        if (!scrolled) {
            listState.scrollToItem(0)
        }
        getLastVisibleNotification(listState)?.let {
            updateFurthestDisplayedNotification(it, state.notifications)
        }
        getFirstVisibleNotification(listState)?.let {
            updateTopMostDisplayedNotification(it, state.notifications)
        }
    }

    // On disposal, the report starts at the tracked topmost id, or at the list's first item if
    // none was tracked. Nothing is reported unless a furthest item was recorded.
    DisposableEffect(Unit) {
        onDispose {
            val firstDisplayedNotificationId =
                topMostDisplayedNotification?.notificationId ?: state.notifications.firstOrNull()?.id
            firstDisplayedNotificationId?.let { firstId ->
                furthestDisplayedNotification?.let { furthest ->
                    state.notificationRangeDisplayed(firstId, furthest.notificationId)
                }
            }
        }
    }

    val notifications = state.notifications
    LazyColumn(
        modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .nestedScroll(nestedScrollConnection),
        state = listState,
    ) {
        // Items are keyed by notification id, so row state follows the id as pages are added;
        // LazyColumn requires these keys to be unique. The id keys are read back as Long by the
        // visibility helpers.
        items(
            count = notifications.size,
            key = { notifications[it].id },
            contentType = { null },
        ) {
            notificationRow(notifications[it], state.dateTimeFormat)
        }

        // The shimmer item exists only while nextPage is non-null. Its effect is keyed on Unit, so
        // nextPage runs once each time this item is composed.
        state.nextPage?.let { nextPage ->
            item(key = "notification_hub_next_page_shimmer") {
                NotificationRowShimmer()
                // Reaching the shimmer at the end of the list requests the next page
                LaunchedEffect(Unit) {
                    nextPage()
                }
            }
        }

        // The inset padding is applied outside the 72dp height, so the total is inset plus 72dp;
        // for example, a 48dp navigation bar gives 120dp. This string key, like the shimmer's,
        // fails the Long cast and is never reported as a notification.
        item(key = "notification_hub_bottom_spacer") {
            Spacer(
                modifier =
                Modifier
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .height(72.dp),
            )
        }
    }
}

// Returns the first fully visible notification, skipping an item cut off at the top of the viewport
private fun getFirstVisibleNotification(listState: LazyListState): DisplayedNotification? {
    val visibleItems = listState.layoutInfo.visibleItemsInfo.toMutableList()
    // Only the first item is tested: an offset before the viewport start means it is partly
    // scrolled off, for example an offset of -20 against a start of 0.
    if (visibleItems.first().offset < listState.layoutInfo.viewportStartOffset) {
        visibleItems.removeFirst()
    }
    // The first item whose key is a Long is taken, which skips the string-keyed shimmer and spacer
    // items.
    return visibleItems.firstNotNullOfOrNull { item ->
        (item.key as? Long)?.let { DisplayedNotification(it) }
    }
}

// Returns the last fully visible notification, skipping an item cut off at the bottom of the viewport
private fun getLastVisibleNotification(listState: LazyListState): DisplayedNotification? {
    val visibleItems = listState.layoutInfo.visibleItemsInfo.toMutableList()
    val lastItem = visibleItems.last()
    // Example: with a start of 0 and an end of 800, a last item at offset 700 with size 150 ends
    // at 850, which is past 800, so it is dropped.
    val viewportEnd = listState.layoutInfo.viewportEndOffset + listState.layoutInfo.viewportStartOffset
    if (lastItem.offset + lastItem.size > viewportEnd) {
        visibleItems.removeLast()
    }
    // mapNotNull keeps only Long keys, and lastOrNull then gives the bottom-most notification,
    // skipping any trailing shimmer or spacer.
    return visibleItems
        .mapNotNull { item -> (item.key as? Long)?.let { DisplayedNotification(it) } }
        .lastOrNull()
}

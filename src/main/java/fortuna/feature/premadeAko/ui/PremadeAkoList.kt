/*
 * Shows a horizontally scrolling carousel of premade cards taken from a view model's state, with a
 * title header when no sport is given. The main composable collects the view model state, gives
 * each card a width derived from the screen width, padding and spacing, and sends card clicks and
 * long clicks back to the view model. A launched effect watches the list layout and keeps the
 * index of the first fully visible card in local state. SectionHeader draws the title text with
 * theme colour and typography.
 */
package fortuna.feature.premadeAko.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.ui.VariablePageSizeCarousel
import fortuna.feature.premadeAko.presentation.PremadeAkoViewModel
import melnotro.theme.FortunaTheme
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PremadeAkoList(
    filterId: String?,
    sportId: String?,
    screen: String,
    modifier: Modifier,
    horizontalPadding: Dp = 32.dp,
    viewModel: PremadeAkoViewModel = koinViewModel { parametersOf(filterId, sportId, screen) },
) {
    // Collection pauses while the lifecycle is below STARTED, so the carousel only reacts to state
    // while it is on screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val density = LocalDensity.current
    val listState = rememberLazyListState()
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    var itemSpacing by remember { mutableStateOf(8.dp) }
    var horizontalPaddingDp by remember { mutableStateOf(horizontalPadding) }
    // Converts the end padding to pixels for the visibility check; it is recomputed only when
    // horizontalPaddingDp changes.
    val hPaddingInPx by remember {
        derivedStateOf {
            density.run {
                horizontalPaddingDp.toPx()
            }
        }
    }
    var selection by remember { mutableIntStateOf(0) }

    // Keyed on Unit, so it starts once and runs until this composable leaves composition;
    // snapshotFlow emits whenever layoutInfo changes.
    LaunchedEffect(Unit) {
        snapshotFlow {
            listState.layoutInfo
        }
            .map { layoutInfo ->
                val viewportEndOffset =
                    listState.layoutInfo.viewportEndOffset + listState.layoutInfo.viewportStartOffset
                // first fully visible item; the last one may be short by the end padding
                layoutInfo.visibleItemsInfo
                    .filter { it.offset >= 0 }
                    .firstOrNull {
                        // The last card is allowed to overhang by the padding. With a viewport end
                        // of 1000px, offset 200px, size 850px and padding 84px, 850 < 800 fails
                        // but 850 < 884 passes, so the last card counts as visible. The comparison
                        // is strict, so a card that exactly fills the space fails.
                        if (it.index == state.items.size - 1) {
                            it.size < viewportEndOffset - it.offset + hPaddingInPx
                        } else {
                            it.size < viewportEndOffset - it.offset
                        }
                    }?.index
            }
            .filterNotNull()
            .distinctUntilChanged()
            .collect {
                // filterNotNull drops layouts with no qualifying card, and distinctUntilChanged
                // means selection is written only when the index actually changes.
                selection = it
            }
    }

    // Nothing is composed while the section is collapsed or has no items.
    if (state.isExpanded && state.items.isNotEmpty()) {
        Column(
            modifier
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a sportId the title is replaced by a spacer, which keeps the 14dp top gap
                // that the header's padding would give.
                if (sportId == null) {
                    SectionHeader(
                        Modifier.weight(1f), state.premadeAkosTitle
                    )
                } else {
                    Spacer(
                        modifier = Modifier.padding(top = 14.dp),
                    )
                }
            }
            VariablePageSizeCarousel(
                Modifier.fillMaxWidth(),
                state.items.size,
                itemSpacing,
                16.dp,
                lazyListState = listState,
            ) { page ->
                state.items[page]
                    .let { item ->
                        PreMadeAkoCard(
                            modifier = Modifier.width(
                                when (page) {
                                    // With a 400dp screen, 32dp padding and 8dp spacing, the edge
                                    // cards are 368dp wide and the middle cards are 400 - 64 + 16
                                    // = 352dp. A single card is both first and last, so it takes
                                    // this branch.
                                    0, state.items.lastIndex -> {
                                        screenWidth - horizontalPaddingDp
                                    }

                                    else -> {
                                        screenWidth - horizontalPaddingDp * 2 + itemSpacing * 2
                                    }
                                }
                            ),
                            state = item,
                            screen = screen,
                            onClick = {
                                viewModel.onOddClicked(it)
                            },
                            onLongClick = {
                                viewModel.onOddLongClicked(it)
                            }
                        )
                    }
            }
        }
    }
}

@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The padding is uneven, with 16dp at the start and 12dp at the end.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 14.dp, end = 12.dp, bottom = 10.dp),
        color = FortunaTheme.colors.textPrimary,
        style = FortunaTheme.typography.headline,
    )
}

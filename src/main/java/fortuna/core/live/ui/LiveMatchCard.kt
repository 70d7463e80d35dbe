/*
 * Renders a live match card with Compose: a top row with an optional stream icon, the match time,
 * a glowing live indicator and a favourite button, then two competitor rows, then the odds. When
 * the match has more than one odd matrix, the matrices go in a horizontal carousel whose pages
 * fade by position through carouselItem and lerp. Otherwise a single matrix fills the width. Odds
 * whose value is exactly 0.00 call the match click callback instead of the odd callback. The
 * favourite button disables itself on click, and a LaunchedEffect keyed on that flag enables it
 * again after one second.
 */
package fortuna.core.live.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.compose.ui.VariablePageSizeCarousel
import fortuna.core.compose.ui.shadow
import fortuna.core.odds.ui.OddMatrix
import fortuna.core.test.TestingTagsEnum
import melnotro.live.LiveMatch
import odds.ui.state.OddBetParams
import melnotro.resources.R
import melnotro.theme.AppTheme
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
 * Draws the label followed by the same glowing dot used in LiveMatchCard, and shares its test tag
 * LiveOverviewLiveTag with that indicator.
 */
@Composable
fun LiveLight(
    modifier: Modifier = Modifier,
    label: String,
    textColor: Color = AppTheme.colors.textPrimary,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .testTag(TestingTagsEnum.LiveOverviewLiveTag.text),
            text = label,
            color = textColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
        )
        // The Box has no content or size of its own, so what shows is the glow drawn by the custom
        // shadow modifier in the live indicator colour.
        Box(
            modifier = Modifier
                .shadow(3.dp, AppTheme.colors.liveIndicator, blurRadius = 3.dp)
        )
        Spacer(modifier = Modifier.width(1.dp))
    }
}

@Composable
fun LiveMatchCard(
    modifier: Modifier,
    match: LiveMatch,
    onOddClicked: (OddBetParams) -> Unit,
    onFavoriteClicked: (String) -> Unit,
    onMatchClicked: (matchId: String, oddKey: String) -> Unit,
    onOddLongClicked: (OddBetParams) -> Unit,
) {
    // Set to false by the favourite click and back to true by the effect below, so repeated taps
    // are ignored for one second after each toggle.
    var isFavoriteButtonEnabled by remember { mutableStateOf(true) }
    // Re-enables the favourite button one second after it was clicked
    LaunchedEffect(isFavoriteButtonEnabled) {
        // The effect restarts on every change of the flag; when it turns true the block does
        // nothing, so only the false transition schedules the delay, and a new change cancels a
        // pending one.
        if (!isFavoriteButtonEnabled) {
            delay(1000L)
            isFavoriteButtonEnabled = true
        }
    }

    // Clicking anywhere on the card reports matchId and oddKey, and zero-valued odds below reuse
    // this same callback.
    Column(
        modifier = modifier
            .background(AppTheme.colors.cardBackground)
            .clickable(onClick = { onMatchClicked(match.matchId, match.oddKey) }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .testTag(TestingTagsEnum.LiveOverviewMatchCardTopSection.text),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // BoxWithConstraints is used here so the live dot can be aligned to the top-end corner
            // of the icon and time row, overlapping it instead of taking its own space.
            BoxWithConstraints {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (match.hasStream) {
                        Icon(
                            modifier = Modifier.width(14.dp),
                            painter = painterResource(R.drawable.ic_stream),
                            contentDescription = "",
                            tint = AppTheme.colors.iconSecondary
                        )
                        Spacer(modifier = Modifier.padding(start = 4.dp))
                    }
                    Text(
                        modifier = Modifier
                            .padding()
                            .testTag(TestingTagsEnum.LiveOverviewMatchTime.text),
                        text = match.time.text ?: "",
                        color = AppTheme.colors.textPrimary,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.padding(start = 6.dp))
                }
                if (match.isLive) {
                    Box(
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .align(Alignment.TopEnd)
                            .shadow(3.dp, AppTheme.colors.liveIndicator, blurRadius = 3.dp)
                            .testTag(TestingTagsEnum.LiveOverviewLiveTag.text)
                    )
                }
            }

            // The weighted spacer takes all remaining width, pushing the favourite button to the
            // right edge.
            Spacer(modifier = Modifier.weight(1f))

            // onClick disables the button before calling onFavoriteClicked, which starts the one
            // second lockout in the effect above.
            IconButton(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .testTag(TestingTagsEnum.LiveOverviewFavoritIcon.text),
                onClick = {
                    isFavoriteButtonEnabled = false
                    onFavoriteClicked(match.matchId)
                },
                enabled = isFavoriteButtonEnabled,
            ) {
                // The icon drawable comes from match.favoriteIcon as a resource id.
                Icon(
                    painter = painterResource(id = match.favoriteIcon),
                    contentDescription = "",
                    tint = AppTheme.colors.textPrimary
                )
            }
        }

        Spacer(modifier = Modifier.padding(top = 6.dp))

        // Both competitor rows get the longer of the two name lengths; for names of 7 and 12
        // characters, each call receives 12.
        val maxCompetitorCharsWrapper = maxOf(
            match.homeCompetitor.name.length,
            match.awayCompetitor.name.length
        )
        Competitor(
            match.homeCompetitor,
            maxCompetitorCharsWrapper
        )
        Spacer(modifier = Modifier.padding(top = 4.dp))
        Competitor(
            match.awayCompetitor,
            maxCompetitorCharsWrapper
        )
        // Created on every composition path but used only by the carousel, where the same state is
        // shared with carouselItem so each page can find its own visible layout info.
        val lazyListState = rememberLazyListState()

        // More than one matrix uses the carousel; with one or none the single-matrix branch runs,
        // and an empty list passes null to OddMatrix.
        if (match.oddMatrices.size > 1) {
            val itemSpacing = 4.dp
            val startSpacing = 12.dp
            VariablePageSizeCarousel(
                Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight()
                    .background(AppTheme.colors.cardBackground),
                match.oddMatrices.size,
                itemSpacing,
                startSpacing,
                12.dp,
                lazyListState,
            ) { page ->
                val itemWidth = LocalConfiguration.current.screenWidthDp.dp - itemSpacing * 2 - startSpacing * 2
                // Page width is screen width minus two item spacings and two start spacings: on a
                // 360dp screen, 360 − 8 − 24 = 328dp, leaving room for a neighbouring page to show
                // at the edge.
                OddMatrix(
                    Modifier
                        .width(itemWidth)
                        .wrapContentHeight()
                        .carouselItem(
                            lazyListState,
                            page,
                            10.dp
                        )
                        .padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 16.dp)
                        .testTag(TestingTagsEnum.LiveOverviewMatchCardOddsSection.text),
                    match.oddMatrices[page],
                    4.dp,
                    { odd ->
                        if (odd.value == 0.00) {
                            // An odd valued exactly 0.00 opens the match instead of placing a bet;
                            // every other value goes to onOddClicked.
                            onMatchClicked(match.matchId, match.oddKey)
                        } else {
                            onOddClicked(odd)
                        }
                    },
                    onOddLongClicked,
                )
            }
        } else {
            // A single matrix is laid out at full width with 12dp side padding and no fading, and
            // it uses the same 0.00 routing as the carousel pages.
            OddMatrix(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 16.dp)
                    .testTag(TestingTagsEnum.LiveOverviewMatchCardOddsSection.text),
                match.oddMatrices.firstOrNull(),
                4.dp,
                { odd ->
                    if (odd.value == 0.00) {
                        onMatchClicked(match.matchId, match.oddKey)
                    } else {
                        onOddClicked(odd)
                    }
                },
                onOddLongClicked,
            )
        }
    }
}

// Fades a carousel page depending on how much of it lies inside the viewport
private fun Modifier.carouselItem(
    lazyListState: LazyListState,
    page: Int,
    horizontalPadding: Dp,
): Modifier = graphicsLayer {
    // Runs in the draw layer and reads this page's entry among the visible items; if the page is
    // not visible, alpha is left unchanged.
    val itemInfo = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == page }
    if (itemInfo != null) {
        // The viewport width is the sum of the end and start offsets; with a zero start offset it
        // equals the end offset.
        val viewportWidth =
            lazyListState.layoutInfo.viewportEndOffset + lazyListState.layoutInfo.viewportStartOffset
        val edge: Float
        val extent: Float
        // This is true when the page is cut off on the right. The visible remainder becomes the
        // edge and a fixed 48dp is the extent; otherwise the edge is the padding plus the offset
        // and the extent is the page size.
        if (viewportWidth - itemInfo.offset < itemInfo.size) {
            edge = (viewportWidth - itemInfo.offset).toFloat()
            extent = 48.dp.toPx()
        } else {
            edge = horizontalPadding.toPx() + itemInfo.offset
            extent = itemInfo.size.toFloat()
        }
        // Example: viewport 1080px, offset 900, size 1000, density 3. The 180px remainder is less
        // than 1000, so the fraction is (180 + 144) / 1080 = 0.3 and alpha = 0.825. A page at
        // offset 40 with 10dp padding gives 1070 / 1080, which is nearly opaque. abs handles
        // negative sums from pages scrolled off the left.
        alpha = lerp(0.75f, 1f, abs((edge + extent) / viewportWidth).coerceIn(0f, 1f))
    }
}

/**
 * Linear interpolation: a fraction of 0 gives start and 1 gives stop; the fraction is not clamped
 * here, so carouselItem clamps it before calling.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float =
    (1 - fraction) * start + fraction * stop

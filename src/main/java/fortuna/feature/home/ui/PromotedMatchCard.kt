/*
 * Draws the home screen's promoted-match card from a `TopEventListViewModel.State.PromotedMatch`
 * and sends taps back through the callbacks that state carries. `PromotedMatchCard` stacks an
 * optional background image and a live badge under a column made of three parts: the header (team
 * icons, HTML title, score), the sub-header (names with bars), and the market line above the odds
 * matrix. The whole card calls `state.onClicked`, while odd buttons route to `state.oddButtons`
 * unless the odd's value is zero. `MatchSubHeader` holds the only local state. It measures its two
 * decorative bars after layout and then gives both the narrower width, which triggers further
 * layout passes until the measurements stop changing.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import fortuna.core.compose.ui.HtmlText
import fortuna.core.odds.ui.OddMatrix
import fortuna.core.teamicon.ui.TeamIcon
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.home.presentation.TopEventListViewModel
import melnotro.resources.R
import melnotro.theme.AppTheme

/**
 * The `ExperimentalMaterialApi` opt-in is needed for the clickable `Card(onClick = ...)` overload
 * of Material 1.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PromotedMatchCard(
    liveText: String,
    state: TopEventListViewModel.State.PromotedMatch,
    modifier: Modifier = Modifier,
) {
    Card(
        onClick = { state.onClicked() },
        modifier = modifier.testTag(TestingTagsEnum.HomepagePromotedMatchCard.text),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = AppTheme.colors.cardBackground,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The background is added first so it sits beneath every later child of the `Box`.
            // With a null URL no image is drawn, and the card keeps its `cardBackground` colour.
            state.backgroundUrl?.let { url ->
                BackgroundImage(url)
            }

            // The ticker sits at the `Box`'s top-start corner. The content column is drawn after
            // it, so the column paints on top wherever the two overlap.
            if (state.isLive) {
                LiveTicker(liveText)
            }

            Column(
                modifier = Modifier.padding(10.dp),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    MatchHeader(state)

                    Spacer(Modifier.height(3.dp))

                    MatchSubHeader(state)

                    Spacer(Modifier.height(5.dp))

                    // The market name is held to a single line and ellipsized, so long names
                    // cannot push the odds buttons down.
                    Text(
                        text = state.market,
                        color = AppTheme.colors.primary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.body.copy(fontSize = 14.sp, lineHeight = 15.sp),
                    )

                    Spacer(Modifier.height(5.dp))
                }
                Column {
                    MatchButtons(state)
                }
            }
        }
    }
}

@Composable
private fun BoxScope.BackgroundImage(url: String) {
    // `crossfade(true)` fades the image in once Coil finishes loading, instead of swapping it in
    // abruptly.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .crossfade(true)
        .build()
    // `matchParentSize` sizes the image to the card's `Box` without letting the image's own size
    // affect the card's measurement. `Crop` with `BottomEnd` keeps the bottom-right part visible
    // when the image is cropped.
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = Modifier
            .matchParentSize(),
        alignment = Alignment.BottomEnd,
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun MatchHeader(state: TopEventListViewModel.State.PromotedMatch) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        ParticipantImage(state.participant1)
        Column(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title is parsed as HTML rather than shown as plain text, and it is tagged for
            // tests as the match time.
            HtmlText(
                modifier = Modifier.testTag(TestingTagsEnum.PromotedMatchTime.text),
                html = state.title,
                style = AppTheme.typography.body.copy(fontSize = 13.sp, lineHeight = 13.sp),
                color = AppTheme.colors.primary,
            )
            Text(
                text = state.score,
                modifier = Modifier.testTag(TestingTagsEnum.PromotedMatchScore.text),
                color = AppTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyBold.copy(fontSize = 17.sp, lineHeight = 17.sp),
            )
        }
        ParticipantImage(state.participant2)
    }
}

@Composable
private fun MatchSubHeader(state: TopEventListViewModel.State.PromotedMatch) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val density = LocalDensity.current
        // A raw width of 0.dp means "not measured yet". The normalized widths start at 57.dp,
        // which is what the bars request before the first measurement is compared.
        var leftImageWidth by remember { mutableStateOf(0.dp) }
        var leftImageWidthNormalized by remember { mutableStateOf(57.dp) }
        var rightImageWidth by remember { mutableStateOf(0.dp) }
        var rightImageWidthNormalized by remember { mutableStateOf(57.dp) }

        // Once both images are measured, both get the narrower of the two widths
        LaunchedEffect(leftImageWidth, rightImageWidth) {
            // Nothing changes until both bars have reported a non-zero width, so one side
            // measuring early cannot shrink both.
            if (leftImageWidth != 0.dp && rightImageWidth != 0.dp) {
                // Both branches pick the smaller width and collapse anything under 4.dp to zero.
                // For example, left 57.dp and right 40.dp give 40.dp, while left 3.dp and right
                // 10.dp give 0.dp. A bar at zero then reports 0.dp, the guard above fails, and the
                // effect stops updating.
                val w = when {
                    leftImageWidth < rightImageWidth -> if (leftImageWidth < 4.dp) 0.dp else leftImageWidth
                    else -> (if (leftImageWidth > rightImageWidth) rightImageWidth else leftImageWidth).let {
                        if (it < 4.dp) 0.dp
                        else it
                    }
                }
                // Both bars get the same value, so the two sides stay symmetric. The new widths
                // are re-measured, which relaunches this effect until the values are stable.
                leftImageWidthNormalized = w
                rightImageWidthNormalized = w
            }
        }

        // Each half of the row takes an equal share of the width. Inside a half, the weighted bar
        // `Box` gets whatever the name text and the 12.dp spacer leave over, which can clamp the
        // bar's measured width below the requested one.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(3.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The measured pixel width is converted to dp with the current density and written
                // back into `leftImageWidth`. That write is the feedback that drives the
                // `LaunchedEffect`.
                Image(
                    painter = painterResource(id = R.drawable.ic_participant_1),
                    contentDescription = "",
                    modifier = Modifier
                        .height(3.dp)
                        .width(leftImageWidthNormalized)
                        .onGloballyPositioned {
                            with(density) {
                                leftImageWidth = it.size.width.toDp()
                            }
                        }
                        .testTag(TestingTagsEnum.PromotedMatchParticipant1Image.text),
                    contentScale = ContentScale.FillBounds,
                )
            }

            Spacer(Modifier.width(12.dp))

            Text(
                text = state.participant1.title,
                modifier = Modifier.testTag(TestingTagsEnum.PromotedMatchParticipant1.text),
                color = AppTheme.colors.primary,
                textAlign = TextAlign.End,
                maxLines = 1,
                style = AppTheme.typography.bodyBold.copy(fontSize = 15.sp, lineHeight = 16.sp),
            )
        }

        // This is the small dash between the two names. It is 5.dp by 1.69.dp with 16.dp of space
        // on each side, vertically centered in the row.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .width(5.dp)
                .height(1.69.dp)
                .align(Alignment.CenterVertically)
                .background(AppTheme.colors.primary, RoundedCornerShape(1.dp)),
        )

        // This half mirrors the left one: the name comes first, aligned to the start, and the bar
        // is pinned to the end of its `Box`.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = state.participant2.title,
                modifier = Modifier.testTag(TestingTagsEnum.PromotedMatchParticipant2.text),
                color = AppTheme.colors.primary,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = AppTheme.typography.bodyBold.copy(fontSize = 15.sp, lineHeight = 16.sp),
            )

            Spacer(Modifier.width(12.dp))

            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(3.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // The bar reports into `rightImageWidth`, the second input the equalizing effect
                // waits for.
                Image(
                    painter = painterResource(id = R.drawable.ic_participant_2),
                    contentDescription = "",
                    modifier = Modifier
                        .height(3.dp)
                        .width(rightImageWidthNormalized)
                        .onGloballyPositioned {
                            with(density) {
                                rightImageWidth = it.size.width.toDp()
                            }
                        }
                        .testTag(TestingTagsEnum.PromotedMatchParticipant2Image.text),
                    contentScale = ContentScale.FillBounds,
                )
            }
        }
    }

    // This spacer and the subtitle are emitted outside the `Row`, so they become siblings in the
    // caller's centered `Column` and show below the names.
    Spacer(Modifier.height(5.dp))
    Text(
        text = state.subtitle,
        modifier = Modifier.testTag(TestingTagsEnum.PromotedMatchCompetitionName.text),
        color = AppTheme.colors.primary,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.body.copy(fontSize = 14.sp, lineHeight = 15.sp),
    )
}

/**
 * An odd whose value is exactly 0.0 opens the match, the same as tapping the card. Any other
 * value, for example 1.85, goes to `oddButtons.onClicked`. Long presses always go straight to
 * `oddButtons.onLongClicked`.
 */
@Composable
private fun MatchButtons(state: TopEventListViewModel.State.PromotedMatch) {
    OddMatrix(
        oddMatrixState = state.oddButtons.state,
        onOddClicked = { param ->
            if (param.value == 0.0) {
                state.onClicked()
            } else {
                state.oddButtons.onClicked(param)
            }
        },
        onOddLongClicked = state.oddButtons.onLongClicked,
    )
}

/**
 * The team icon is 32.dp, and any red-card badge is overlaid on its bottom-end corner.
 */
@Composable
private fun ParticipantImage(participant: TopEventListViewModel.State.PromotedMatch.Participant) {
    Box(
        contentAlignment = Alignment.BottomEnd,
    ) {
        TeamIcon(
            iconUrl = participant.icon,
            modifier = Modifier.size(32.dp),
        )
        // No badge is drawn for zero or negative counts.
        if (participant.redCardsCount > 0) {
            Box(
                contentAlignment = Alignment.CenterStart,
            ) {
                Icon(
                    painter = painterResource(
                        id = when (participant.redCardsCount) {
                            1 -> R.drawable.ic_red_card_1
                            else -> R.drawable.ic_red_card_2
                        },
                    ),
                    contentDescription = "${participant.redCardsCount}_red_cards",
                    modifier = Modifier.wrapContentSize(align = Alignment.Center),
                    tint = Color.Unspecified,
                )
                if (participant.redCardsCount > 1) {
                    Text(
                        participant.redCardsCount.toString(),
                        modifier = Modifier.padding(1.dp),
                        color = AppTheme.colors.textInverse,
                        style = AppTheme.typography.caption.copy(fontSize = 11.sp),
                    )
                }
            }
        }
    }
}

/**
 * The 10.dp outer padding matches the content column's padding, which lines the pill up with the
 * card's inner edge.
 */
@Composable
private fun LiveTicker(liveText: String) {
    Box(
        modifier = Modifier
            .padding(10.dp),
    ) {
        Row(
            modifier = Modifier
                .background(color = AppTheme.colors.primary, shape = RoundedCornerShape(12.dp))
                .padding(
                    start = 6.dp,
                    top = 2.dp,
                    end = 5.dp,
                    bottom = 2.dp,
                )
                .testTag(TestingTagsEnum.PromotedMatchLiveTicker.text),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The live text uses `onPrimary` so it reads against the `primary` pill background.
            // The 3.dp end padding separates it from the dot.
            Text(
                liveText,
                modifier = Modifier.padding(
                    end = 3.dp,
                ),
                color = AppTheme.colors.onPrimary,
                style = AppTheme.typography.bodyBold.copy(fontSize = 10.sp),
            )
            Image(
                painter = painterResource(id = R.drawable.ic_live_dot),
                contentDescription = "",
            )
        }
    }
}

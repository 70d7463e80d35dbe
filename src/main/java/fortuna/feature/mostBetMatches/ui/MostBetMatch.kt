/*
 * Renders a horizontally scrolling strip of match cards for one filter and sport, with its data
 * coming from a view model resolved through Koin. MostBetMatches collects the view model's state
 * with lifecycle awareness and draws nothing unless that state marks the widget visible. When
 * visible, it shows a SectionHeader with the state's title and one MostBetMatch card per match.
 * Each card shows the sport icon, date text, competitor rows and an OddMatrix. Odd taps and long
 * presses pass from the OddMatrix through each card to the view model's handlers.
 */
package fortuna.feature.mostBetMatches.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.odds.ui.OddMatrix
import fortuna.core.teamicon.ui.TeamIcon
import fortuna.feature.mostBetMatches.presentation.MostBetMatchesViewModel
import melnotro.icon.IconState
import melnotro.mostbet2.MostBetMatch
import odds.ui.state.OddBetParams
import melnotro.theme.AppTheme
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun MostBetMatch(mostBetMatch: MostBetMatch, onOddClicked: (OddBetParams) -> Unit, onOddLongClicked: (OddBetParams) -> Unit) {
    // Each card is a fixed 160dp wide, and fillMaxHeight takes its height from the surrounding row
    // in MostBetMatches.
    Box(
        modifier = Modifier
            .background(
                color = AppTheme.colors.surface,
                shape = RoundedCornerShape(12.dp)
            )
            .fillMaxHeight()
            .width(160.dp)
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(mostBetMatch.sportIcon),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = Color.Unspecified
                )
                // The weight gives the date text whatever width is left after the 14dp icon and
                // the 8dp start padding.
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    text = mostBetMatch.dateDesc,
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.onSurface
                )
            }
            mostBetMatch.competitors.forEach {
                Row(
                    modifier = Modifier.padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TeamIcon(
                        modifier = Modifier.size(16.dp),
                        iconUrl = it.icon
                    )
                    // The 8dp gap is added only when the competitor's icon is not the empty icon,
                    // but the 16dp TeamIcon is called for every competitor.
                    if (it.icon != IconState.EmptyIcon.INSTANCE) {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Text(
                        modifier = Modifier,
                        text = it.name,
                        color = AppTheme.colors.onSurfaceVariant,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            OddMatrix(
                oddMatrixState = mostBetMatch.oddMatrixState,
                onOddClicked = onOddClicked,
                onOddLongClicked = onOddLongClicked
            )
        }
    }
}

/**
 * The caller's modifier is applied only to the scrolling row, not to the header or the outer
 * column.
 */
@Composable
fun MostBetMatches(
    modifier: Modifier,
    filterId: String,
    sportId: String,
    viewModel: MostBetMatchesViewModel = koinViewModel {
        // This default runs only when no view model is passed in, and it hands filterId and
        // sportId to Koin as creation parameters for MostBetMatchesViewModel.
        parametersOf(filterId, sportId)
    }
) {
    // Reading .value here means each new state emission recomposes this function, and collection
    // pauses while the lifecycle is below the started state.
    val state = viewModel.state.collectAsStateWithLifecycle().value

    if (state.isWidgetVisible) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionHeader(text = state.title)
            // IntrinsicSize.Max measures the cards' intrinsic heights first, so every
            // fillMaxHeight card ends up as tall as the tallest card instead of taking an
            // unbounded height inside the scroll.
            Row(
                modifier = modifier
                    .horizontalScroll(rememberScrollState())
                    .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A null match list leaves the row empty while the header still shows, and each
                // card receives the view model's handlers by function reference.
                state
                    .mostBetMatches
                    ?.forEach {
                        MostBetMatch(
                            mostBetMatch = it,
                            onOddClicked = viewModel::onOddClicked,
                            onOddLongClicked = viewModel::onOddLongClicked
                        )
                    }
            }
        }
    }
}

/**
 * Draws a full-width title in which the caller's modifier comes before the width and padding;
 * MostBetMatches calls it with the default modifier.
 */
@Composable
fun SectionHeader(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text, modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 14.dp, end = 12.dp, bottom = 10.dp), color = AppTheme.colors.onSurface,
        style = AppTheme.typography.subtitle1
    )
}

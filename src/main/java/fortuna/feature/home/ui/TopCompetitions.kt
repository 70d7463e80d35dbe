/*
 * Shows the home page's top competitions section from the state of a CompetitionViewModel that
 * Koin supplies by default. The composable collects the view model's state, draws nothing until a
 * first state arrives or while that state is hidden, then lays out the state's title over a
 * horizontally scrolling row of 96 dp cards, one per competition. Each card loads the
 * competition's picture above its name and passes a tap to the view model's onCompetitionClicked,
 * so click handling stays in the view model. Test tags mark the section, the row and each card's
 * parts.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.home.presentation.CompetitionViewModel
import melnotro.theme.AppTheme
import org.koin.androidx.compose.koinViewModel

/**
 * The home page's top competitions: a title over a row of competition cards (picture and name).
 * Nothing is drawn while the view model hides the section.
 */
@Composable
internal fun TopCompetitions(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(top = 14.dp)
        .testTag(TestingTagsEnum.HomepageTopCompetitions.text),
    viewModel: CompetitionViewModel = koinViewModel(),
) {
    // With the initial value null, the first composition has no state yet, which the early return
    // below handles.
    val state by viewModel.state.collectAsState(initial = null)
    // Returning here emits nothing, so the section takes no space until the view model emits a
    // state, and then recomposes.
    val current = state ?: return
    // A hidden state draws nothing either, not even the title.
    if (!current.isVisible) return
    Column(modifier = modifier) {
        Text(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 10.dp),
            text = current.title,
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
        )
        // The 16 dp content padding lines the first card up with the title's start padding while
        // still letting cards scroll to the screen's edge.
        LazyRow(
            modifier = Modifier.testTag(TestingTagsEnum.HomepageTopCompetitionsLeagueList.text),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The items carry no key, so each card's remembered state follows its position in the
            // list rather than the competition.
            items(current.competitions) { competition ->
                Card(
                    modifier = Modifier
                        .width(96.dp)
                        .clickable { viewModel.onCompetitionClicked(competition) }
                        .testTag(TestingTagsEnum.HomepageTopCompetitionsSingleLeague.text),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surfaceLevel1),
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The competition's title doubles as the picture's content description, so
                        // accessibility services name the image.
                        SubcomposeAsyncImage(
                            model = competition.pictureUrl,
                            contentDescription = competition.title,
                            modifier = Modifier
                                .size(40.dp)
                                .testTag(TestingTagsEnum.HomepageTopCompetitionsSingleLeagueIcon.text),
                            content = ComposableSingletonsTopCompetitionsKt.lambda1,
                        )
                        // At most two lines with an ellipsis limits how tall a long name can make
                        // its card.
                        Text(
                            modifier = Modifier
                                .padding(top = 6.dp)
                                .testTag(TestingTagsEnum.HomepageTopCompetitionsSingleLeagueName.text),
                            text = competition.title,
                            style = AppTheme.typography.body,
                            color = AppTheme.colors.textPrimary,
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}

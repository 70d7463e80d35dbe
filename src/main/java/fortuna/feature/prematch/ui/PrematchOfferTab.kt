/*
 * Renders the pre-match offer from one nullable OfferScreenState: null shows the shimmer,
 * otherwise a lazy column whose leading items each appear only when their part of the state is
 * present, followed by one card per market. Filter choices go back through the state's own
 * callback, the live link and stake split titles through the two lambdas passed in, and odds taps
 * through each card's handlers. PrematchCard keeps its open or closed flag locally, keyed by its
 * label. PrematchFilterChips is shared with the sports and leagues lists.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import melnotro.filter.Filter
import melnotro.filter.FilterId
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fortuna.core.odds.ui.OddMatrix
import fortuna.feature.live.ui.ShimmerOfferTab
import fortuna.feature.prematch.presentation.detail.PrematchOfferViewModel.OfferScreenState
import melnotro.theme.AppTheme

/**
 * The first tab of the pre-match detail: the market filter chips, the match's note, a way to its live match, the
 * combined-ticket hint, then one card per market with its odds (the first ones open); a card's stake split opens the
 * stake split tab. Shimmer until the offer is there.
 */
@Composable
fun PrematchOfferTab(
    offerStateFlow: State<OfferScreenState?>,
    scrollToStakeSplit: () -> Unit,
    openLiveMatch: () -> Unit,
) {
    // Reading the value here makes the tab recompose when the state changes; while it is null the
    // early return draws only the shimmer and skips the column.
    val state = offerStateFlow.value ?: return ShimmerOfferTab()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        (state.prematchFilterState as? PrematchFilterState.Available)?.let { filters ->
            item {
                // The callback comes from the state, so a chip always calls the handler of the
                // state it was drawn with.
                PrematchFilterChips(filters.filters, filters.selectedId) { state.onFilterSelected(it) }
            }
        }
        // A null note adds no item, so no empty gap appears.
        state.note?.let { note -> item { Text(note, color = AppTheme.colors.textSecondary) } }
        // The live id is only tested here; opening the live match itself is left to openLiveMatch.
        if (state.liveId != null) {
            item {
                Text(
                    text = "LIVE",
                    modifier = Modifier.clickable(onClick = openLiveMatch).padding(8.dp),
                    color = AppTheme.colors.primary,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // The three parts are joined with no separator, so any spacing must already be inside
        // them.
        if (state.isJalvedorVisible) {
            item { Text(state.buttonPrefix + state.buttonAccent + state.buttonPostfix, color = AppTheme.colors.textSecondary) }
        }
        // A null card list yields no cards, leaving only the items above.
        items(state.prematchCardState.toCardStates().orEmpty()) { card -> PrematchCard(card, scrollToStakeSplit) }
    }
}

@Composable
private fun PrematchCard(card: PrematchCardState, scrollToStakeSplit: () -> Unit) {
    // The flag survives recomposition while the label stays the same; a different label starts it
    // again from isExpandedByDefault.
    var expanded by remember(card.label) { mutableStateOf(card.isExpandedByDefault) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, RoundedCornerShape(8.dp))
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The header is the toggle: tapping it flips the card between open and closed.
        Text(
            text = card.label,
            modifier = Modifier.fillMaxWidth().clickable { expanded = !expanded },
            fontWeight = FontWeight.Bold,
        )
        // A closed card stops here, showing only its label.
        if (!expanded) return@Column
        // The description is shown only when the info flag is set, and only on an open card.
        if (card.isInfoButtonVisible) Text(card.description, color = AppTheme.colors.textSecondary)
        // Odds taps and long taps go to the card's own handlers, not to this composable.
        OddMatrix(oddMatrixState = card.odds, onOddClicked = card.onClick, onOddLongClicked = card.onLongClick)
        // The stake split title and rows appear only when the card has at least one split.
        if (card.stakeSplit.isNotEmpty()) {
            // Tapping the title scrolls to the stake split tab rather than opening anything inside
            // the card.
            Text(
                text = card.stakeSplitTitle,
                modifier = Modifier.clickable(onClick = scrollToStakeSplit),
                color = AppTheme.colors.primary,
            )
            // A NotEmpty split is shown as "label: splitText", an Empty one as its label alone.
            card.stakeSplit.forEach { split ->
                when (split) {
                    is PrematchCardState.StakeSplit.NotEmpty -> Text("${split.label}: ${split.splitText}")
                    is PrematchCardState.StakeSplit.Empty -> Text(split.label)
                }
            }
        }
    }
}

/** The time or market filter chips of the prematch screens: the selected one highlighted, a tap selects one. */
@Composable
internal fun PrematchFilterChips(filters: List<Filter>, selectedId: FilterId?, onSelect: (Filter) -> Unit) {
    // The chips sit in a horizontally scrolling row, so a long filter list does not wrap.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A null selectedId matches no chip, so none is highlighted.
        items(filters) { filter ->
            val selected = filter.id == selectedId
            // Selection changes both the chip's background and its text color.
            Text(
                text = filter.name,
                modifier = Modifier
                    .background(
                        if (selected) AppTheme.colors.primary else AppTheme.colors.surface,
                        RoundedCornerShape(16.dp),
                    )
                    .clickable { onSelect(filter) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = if (selected) AppTheme.colors.onPrimary else AppTheme.colors.textSecondary,
            )
        }
    }
}

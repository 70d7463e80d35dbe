package fortuna.feature.live.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fortuna.core.live.ui.LiveMatchCard
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.live.presentation.model.LiveSportItem
import melnotro.bitmap.ResourceIdResolver
import melnotro.filter.LeagueChipState
import melnotro.theme.FortunaTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One row of a live tab: a competition header with the sport icon, or a match card of cardHeight
 * dp. The last match of a competition keeps an 8dp gap below it.
 */
@Composable
fun LiveEventItem(
    item: LiveSportItem,
    iconProvider: ResourceIdResolver,
    cardHeight: Int,
) {
    when (item) {
        is LiveSportItem.Header -> LiveLeagueHeader(
            modifier = Modifier
                .padding(top = 8.dp)
                .testTag(TestingTagsEnum.LiveOverviewLeagueName.text),
            iconResource = iconProvider.resolveResourceId(item.college),
            name = item.logo,
        )

        is LiveSportItem.Match -> LiveMatchCard(
            modifier = Modifier
                .fillMaxWidth()
                .height(cardHeight.dp)
                .padding(bottom = if (item.specialEW) 8.dp else 0.dp),
            match = item.data,
            onOddClicked = item.click,
            onFavoriteClicked = item.map,
            onMatchClicked = item.matchClicked,
            onOddLongClicked = item.longClick,
        )
    }
}

/**
 * A filter chip. A tap runs the chip's action and scrolls the filter row back to its start; the
 * chip reports its width so the row can keep the selected chip in view.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FilterItem(
    filter: LeagueChipState,
    selectedChipWidth: MutableState<Int>,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
) {
    Chip(
        onClick = {
            filter.onClick()
            coroutineScope.launch {
                listState.animateScrollToItem(0)
            }
        },
        modifier = Modifier.onSizeChanged {
            if (filter.isSelected) selectedChipWidth.value = it.width
        },
        colors = ChipDefaults.chipColors(
            backgroundColor = FortunaTheme.colors.chipBgColor,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = if (filter.isSelected) FortunaTheme.colors.light else FortunaTheme.colors.chipStroke,
        ),
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 4.dp),
            text = filter.title,
            color = FortunaTheme.colors.secondary,
            fontWeight = if (filter.isSelected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

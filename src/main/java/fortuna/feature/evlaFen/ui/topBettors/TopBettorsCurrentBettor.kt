/*
 * Shows one TopBettorUi as a TopBettorsItem inside an AnimatedVisibility, so isVisible drives a
 * horizontal expand or shrink of the row. The same alignment is both the enter origin and the exit
 * target, so the row opens from and closes toward one edge.
 */
package fortuna.feature.evlaFen.ui.topBettors

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fortuna.core.compose.theme.FortunaTheme
import evlafen.presentation.TopBettorUi

@Composable
internal fun TopBettorsCurrentBettor(
  alignment: Alignment.Horizontal,
  isVisible: Boolean,
  bottomPadding: Dp = 7.dp,
  currentTopBettorUi: TopBettorUi,
) {
  // Enter and exit both use a 350 ms tween, so showing and hiding take the same time.
  AnimatedVisibility(
    visible = isVisible,
    enter = expandHorizontally(
      animationSpec = tween(350),
      expandFrom = alignment,
    ),
    exit = shrinkHorizontally(
      animationSpec = tween(350),
      shrinkTowards = alignment,
    ),
  ) {
    // The Column and the item share the surface colour, so the padding reads as part of the row;
    // the top padding is fixed at 7 dp, and the bottom padding is 7 dp unless the caller passes
    // another value.
    Column(
      modifier = Modifier
        .background(FortunaTheme.colors.surface)
        .padding(top = 7.dp, bottom = bottomPadding),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      TopBettorsItem(
        state = currentTopBettorUi,
        backgroundColor = FortunaTheme.colors.surface,
      )
    }
  }
}

/*
 * Renders a column of user ticket items from an InspirationWidgetState, each marked hot or not
 * through the state's avatar map keyed by user id, followed by a redirect button when
 * allInspirations is present. Nothing is drawn and no refresh runs while the state is disabled.
 */
package fortuna.feature.evlaFen.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.RedirectButton
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.evlaFen.ui.common.UserTicketsItem
import melnotro.inspiration.InspirationWidgetState
import melnotro.theme.AppTheme

@Composable
internal fun InspirationWidget(
    state: InspirationWidgetState,
    modifier: Modifier = Modifier,
) {
    if (state.isEnabled) {
        // Keyed on Unit, so onRefresh runs once when the widget enters composition while enabled,
        // not on every recomposition; turning isEnabled off and back on starts it again.
        LaunchedEffect(Unit) {
            state.onRefresh()
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = modifier
        ) {
            state.items.forEach {
                val hotUserMap = state.avatarMap[it.user?.id]
                // A null user id, a missing map entry or a null hotUser all fall back to not hot.
                val isUserHot = hotUserMap?.hotUser ?: false
                UserTicketsItem(state = it, hotUser = isUserHot)
            }
            state.allInspirations?.also { buttonState ->
                RedirectButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(TestingTagsEnum.HomepageEvlaFenButton.text),
                    prefix = buttonState.prefix,
                    accent = buttonState.middle,
                    postfix = buttonState.postfix,
                    accentColor = AppTheme.colors.primary,
                    onClick = { buttonState.onClicked() },
                )
            }
        }
    }
}

/*
 * Draws a back-arrow icon button whose click calls isReady() on the injected StateChecker and
 * finishes the hosting activity only when that returns false. Three wrappers fix the tint to a
 * theme colour (onPrimary, primary or startPrice) and get the StateChecker from Koin.
 * BackArrowButton itself takes either the injected checker or one the caller passes, plus an
 * optional modifier that gets the test tag appended.
 */
package fortuna.core.toolbar.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import fortuna.core.test.TestingTagsEnum
import melnotro.qt.FortunaIcon
import melnotro.scoreboard.callbacks.StateChecker
import melnotro.vq.FortunaTheme
import app.ui.lazy.activity
import org.koin.compose.koinInject

@Composable
fun DarkBackArrowButton() {
    BackArrowButton(
        navigationController = koinInject(),
        color = FortunaTheme.colors.onPrimary
    )
}

@Composable
fun LightBackArrowButton() {
    BackArrowButton(
        navigationController = koinInject(),
        color = FortunaTheme.colors.primary
    )
}

@Composable
fun MatchDetailBackArrowButton() {
    BackArrowButton(
        navigationController = koinInject(),
        color = FortunaTheme.colors.startPrice
    )
}

/**
 * isReady() is called inside the click lambda rather than during composition, so each tap checks
 * the checker's current state; when it returns true, the click has no other effect here.
 */
@Composable
fun BackArrowButton(
    navigationController: StateChecker = koinInject(),
    modifier : Modifier = Modifier,
    color : Color
) {
    val context = LocalContext.current
    IconButton(
        onClick = {
            // Nothing left to navigate back to inside the app, so close the activity
            if (!navigationController.isReady()) context.activity().finish()
        },
        modifier = modifier.testTag(TestingTagsEnum.BackArrowButton.text)
    ) {
        Icon(
            painter = painterResource(id = FortunaIcon.icon_back_arrow),
            contentDescription = null,
            tint = color
        )
    }
}

/*
 * Works like the back arrow but shows the close icon: a click finishes the hosting activity only
 * when the StateChecker's isReady() returns false. DarkCloseButton and LightCloseButton tint it
 * onPrimary or primary and get the checker through Koin.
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
fun DarkCloseButton() {
    CloseButton(
        navigationController = koinInject(),
        color = FortunaTheme.colors.onPrimary
    )
}

@Composable
fun LightCloseButton() {
    CloseButton(
        navigationController = koinInject(),
        color = FortunaTheme.colors.primary
    )
}

@Composable
fun CloseButton(
    navigationController: StateChecker = koinInject(),
    modifier : Modifier = Modifier,
    color : Color
) {
    // The context is read here because LocalContext can only be read during composition; the click
    // lambda later gets the activity from this captured value.
    val context = LocalContext.current
    IconButton(
        onClick = {
            // Nothing left to navigate back to inside the app, so close the activity
            if (!navigationController.isReady()) context.activity().finish()
        },
        modifier = modifier.testTag(TestingTagsEnum.BackArrowButton.text)
    ) {
        Icon(
            painter = painterResource(id = FortunaIcon.icon_close),
            contentDescription = null,
            tint = color
        )
    }
}

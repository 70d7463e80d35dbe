/*
 * Holds two composable lambdas as object fields so callers reuse the same instances. One shows a
 * settings message as a snackbar with its text and type, and the other draws the settings icon
 * tinted with the theme color.
 */
package fortuna.feature.betslip.ui.settings

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import fortuna.core.compose.ui.snackbar.SnackbarMessage
import fortuna.feature.betslip.presentation.settings.SettingsMessage
import melnotro.icons.AppIcons
import melnotro.theme.FortunaTheme

internal object ComposableSingletonsCombinedJalvedorSettingsKt {
    val settingsMessageLambda: @Composable (SettingsMessage) -> Unit = {
        SnackbarMessage(it.message, it.type)
    }

    val iconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(AppIcons.settingsIcon),
            "",
            tint = FortunaTheme.colors.iconTint
        )
    }
}

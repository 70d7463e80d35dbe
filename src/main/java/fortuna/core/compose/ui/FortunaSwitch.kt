/*
 * Wraps the Material 3 Switch. It reads the checked and enabled flags from a state object and
 * forwards each toggle to that state's onClicked callback. Theme colors are applied, and borders
 * are transparent in the enabled states.
 */
package fortuna.core.compose.ui

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import melnotro.ui.SwitchState
import melnotro.theme.AppTheme

/**
 * In this file, this fixed gray colors the disabled unchecked thumb and border; it is not a theme
 * color.
 */
val trackColor = Color(0xFFBBBBBE)

/**
 * Fortuna switch composable.
 *
 * @param modifier The modifier to apply to this layout.
 */
@Composable
fun FortunaSwitch(
    fortunaSwitchState: SwitchState,
    modifier: Modifier = Modifier
) {
    // The disabled checked colors are left to SwitchDefaults, so only the disabled unchecked look
    // is customized here.
    Switch(
        checked = fortunaSwitchState.isSelected,
        onCheckedChange = { fortunaSwitchState.onClicked(it) },
        modifier = modifier,
        enabled = fortunaSwitchState.isEnabled,
        colors =
        SwitchDefaults.colors(
            checkedThumbColor = AppTheme.colors.onAccent,
            checkedTrackColor = AppTheme.colors.accent,
            checkedBorderColor = Color.Transparent,
            uncheckedThumbColor = AppTheme.colors.switchThumbUnchecked,
            uncheckedTrackColor = AppTheme.colors.switchTrackUnchecked,
            uncheckedBorderColor = Color.Transparent,
            disabledUncheckedThumbColor = trackColor,
            disabledUncheckedTrackColor = Color.Transparent,
            disabledUncheckedBorderColor = trackColor
        )
    )
}

/*
 * Gives the Material checkbox the colour states for its checkmark, box and border. Each method
 * first picks a target colour from the enabled flag and the ToggleableState, then either animates
 * to it with a tween whose length comes from duration(), or, when disabled, returns it as state
 * that changes at once. The default instance reads AppTheme, so its disabled colours stay
 * Unspecified.
 */
package melnotro.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import melnotro.theme.AppTheme

/**
 * Checkbox colors keyed by enabled and ToggleableState. Enabled colors are animated: 50 ms for a
 * checked state and 100 ms for Off. Disabled colors go through rememberUpdatedState with no
 * duration.
 */
class AppCheckboxColors(
    val checkedCheckmarkColor: Color,
    val uncheckedCheckmarkColor: Color,
    val checkedBoxColor: Color,
    val uncheckedBoxColor: Color,
    val checkedBorderColor: Color,
    val uncheckedBorderColor: Color,
    val disabledUncheckedBorderColor: Color = Color.Unspecified,
    val disabledIndeterminateBorderColor: Color = Color.Unspecified,
    val disabledCheckedBoxColor: Color = Color.Unspecified,
    val disabledUncheckedBoxColor: Color = Color.Unspecified,
    val disabledIndeterminateBoxColor: Color = Color.Unspecified,
) : CheckboxColors {
    // Durations are set here and nowhere else.
    val checkedAnimationDuration = 50
    val uncheckedAnimationDuration = 100

    companion object {
        /**
         * The getter is composable, so default can only be read inside composition; each read
         * builds a new instance from the current theme colours.
         */
        val default: AppCheckboxColors
            @Composable get() = AppCheckboxColors(
                checkedCheckmarkColor = AppTheme.colors.backgroundColor,
                uncheckedCheckmarkColor = AppTheme.colors.backgroundColor,
                checkedBoxColor = AppTheme.colors.accentColor,
                uncheckedBoxColor = AppTheme.colors.backgroundColor,
                checkedBorderColor = AppTheme.colors.accentColor,
                uncheckedBorderColor = AppTheme.colors.backgroundColor,
            )
    }

    /**
     * For example, Off gives 100 ms, while On and Indeterminate both give 50 ms.
     */
    private fun duration(state: ToggleableState) =
        if (state == ToggleableState.Off) uncheckedAnimationDuration else checkedAnimationDuration

    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> {
        // The enabled flag is not taken here, so the checkmark animates even on a disabled
        // checkbox; Indeterminate uses the checked colour.
        val target = if (state == ToggleableState.Off) uncheckedCheckmarkColor else checkedCheckmarkColor
        return animateColorAsState(target, tween(durationMillis = duration(state)), label = "checkmarkColor")
    }

    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val target = if (enabled) {
            when (state) {
                // An enabled Indeterminate box looks the same as a checked one.
                ToggleableState.On, ToggleableState.Indeterminate -> checkedBoxColor
                ToggleableState.Off -> uncheckedBoxColor
            }
        } else {
            // A disabled box has one colour for each state, unlike the enabled branch.
            when (state) {
                ToggleableState.On -> disabledCheckedBoxColor
                ToggleableState.Indeterminate -> disabledIndeterminateBoxColor
                ToggleableState.Off -> disabledUncheckedBoxColor
            }
        }
        return if (enabled) {
            animateColorAsState(target, tween(durationMillis = duration(state)), label = "boxColor")
        } else {
            // The state holds the latest target with no transition, so the disabled colours switch
            // at once.
            rememberUpdatedState(target)
        }
    }

    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val target = if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> checkedBorderColor
                ToggleableState.Off -> uncheckedBorderColor
            }
        } else {
            when (state) {
                // A disabled border has the same colour for On and Off; only Indeterminate
                // differs.
                ToggleableState.On, ToggleableState.Off -> disabledUncheckedBorderColor
                ToggleableState.Indeterminate -> disabledIndeterminateBorderColor
            }
        }
        return if (enabled) {
            animateColorAsState(target, tween(durationMillis = duration(state)), label = "borderColor")
        } else {
            rememberUpdatedState(target)
        }
    }
}

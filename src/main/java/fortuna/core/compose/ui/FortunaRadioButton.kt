/*
 * Draws a 16-dp radio indicator on a Canvas from a state that carries selection and enablement
 * flags. Colors are picked before drawing, and the draw block then branches on whether the control
 * is enabled.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import melnotro.ui.RadioButtonState
import melnotro.theme.AppTheme

/**
 * Fortuna radio button composable.
 *
 * @param fortunaRadioButtonState The Fortuna radio button state.
 * @param modifier The Modifier to be applied to the layout.
 */
@Composable
fun FortunaRadioButton(
    fortunaRadioButtonState: RadioButtonState,
    modifier: Modifier = Modifier
) {
    val backgroundColor =
        when {
            fortunaRadioButtonState.isSelected -> AppTheme.colors.accent
            else -> AppTheme.colors.controlUnselected
        }

    // When the button is unselected, the inner dot has the same color as the disc behind it, so it
    // cannot be seen and the disc looks empty.
    val radioColor =
        when {
            fortunaRadioButtonState.isSelected -> AppTheme.colors.onAccent
            else -> AppTheme.colors.controlUnselected
        }

    val borderColor = AppTheme.colors.controlDisabled

    Canvas(
        modifier =
        modifier
            .size(16.dp),
        onDraw = {
            when {
                // Enabled: first a full disc, then an inner dot whose radius is a quarter of the
                // canvas's smaller side, which is 4 dp on the 16-dp canvas.
                fortunaRadioButtonState.isEnabled -> {
                    drawCircle(
                        color = backgroundColor
                    )

                    drawCircle(
                        color = radioColor,
                        radius = size.minDimension / 4
                    )
                }
                else -> {
                    // Disabled: a 1-pixel outline ring in the disabled color, ignoring the
                    // selection colors computed above.
                    drawCircle(
                        color = borderColor,
                        style = Stroke(width = 1f)
                    )

                    if (fortunaRadioButtonState.isSelected) {
                        drawCircle(
                            color = borderColor,
                            radius = size.minDimension / 4
                        )
                    }
                }
            }
        }
    )
}

/*
 * Implements the chip text field's ChipStyle with fixed values. Each composable getter wraps the
 * matching constructor property in rememberUpdatedState and takes no account of enabled or the
 * interaction source, so a chip looks the same when disabled, pressed or focused.
 */
package melnotro.chipstyle

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import fortuna.core.compose.ui.chiptextfield.ChipStyle

data class ChipStyleImpl(
    val shape: Shape,
    val cursorColor: Color,
    val borderWidth: Dp,
    val borderColor: Color,
    val textColor: Color,
    val backgroundColor: Color,
) : ChipStyle {

    /**
     * rememberUpdatedState keeps one State across recompositions and updates its value when a new
     * ChipStyleImpl arrives, so readers see the latest colour without getting a new State object.
     */
    @Composable
    override fun textColor(enabled: Boolean, interactionSource: InteractionSource): State<Color> =
        rememberUpdatedState(this.textColor)

    @Composable
    override fun shape(enabled: Boolean, interactionSource: InteractionSource): State<Shape> =
        rememberUpdatedState(this.shape)

    @Composable
    override fun backgroundColor(enabled: Boolean, interactionSource: InteractionSource): State<Color> =
        rememberUpdatedState(this.backgroundColor)

    @Composable
    override fun borderWidth(enabled: Boolean, interactionSource: InteractionSource): State<Dp> =
        rememberUpdatedState(this.borderWidth)

    @Composable
    override fun borderColor(enabled: Boolean, interactionSource: InteractionSource): State<Color> =
        rememberUpdatedState(this.borderColor)
}

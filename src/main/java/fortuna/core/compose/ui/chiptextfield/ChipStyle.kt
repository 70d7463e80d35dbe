package fortuna.core.compose.ui.chiptextfield

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import melnotro.chipstyle.ChipStyleImpl

/** How the chips of a [ChipTextField] look, possibly by their enabled and interaction state. */
@Stable
interface ChipStyle {
    @Composable
    fun textColor(enabled: Boolean, interactionSource: InteractionSource): State<Color>

    @Composable
    fun shape(enabled: Boolean, interactionSource: InteractionSource): State<Shape>

    @Composable
    fun backgroundColor(enabled: Boolean, interactionSource: InteractionSource): State<Color>

    @Composable
    fun borderWidth(enabled: Boolean, interactionSource: InteractionSource): State<Dp>

    @Composable
    fun borderColor(enabled: Boolean, interactionSource: InteractionSource): State<Color>

    companion object {
        /** A fixed look: the cursor takes the text colour and the border, 1dp wide, the stroke colour. */
        fun create(
            shape: Shape,
            textColor: Color,
            strokeColor: Color,
            backgroundColor: Color,
            cursorColor: Color = textColor,
            borderWidth: Dp = 1.dp,
        ): ChipStyle = ChipStyleImpl(shape, cursorColor, borderWidth, strokeColor, textColor, backgroundColor)
    }
}

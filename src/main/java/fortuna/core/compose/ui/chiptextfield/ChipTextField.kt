package fortuna.core.compose.ui.chiptextfield

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import melnotro.chipstyle.ChipStyleItem
import melnotro.chipstyle.ChipStyleList

/**
 * A text field with chips in front of the input: the chips of [chips] drawn in [chipStyle], then the text, or
 * [hint] while the text is empty; an indicator line under it takes the focused or unfocused colour of [colors].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipTextField(
    chips: ChipStyleList,
    text: String,
    onTextChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    colors: TextFieldColors,
    chipStyle: ChipStyle,
    contentPadding: PaddingValues,
    hint: @Composable () -> Unit = {},
    horizontalSpacing: Dp = 8.dp,
    onChipRender: (ChipStyleItem) -> Unit = {},
    onChipClicked: (ChipStyleItem) -> Unit = {},
) {
    val interactionSource = remember { MutableInteractionSource() }
    val textColor = colors.textColor(enabled = true).value
    val indicatorColor = colors.indicatorColor(enabled = true, isError = false, interactionSource = interactionSource).value
    Column(modifier = modifier.fillMaxWidth()) {
        FlowRow(
            modifier = Modifier.fillMaxWidth().padding(contentPadding),
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            chips.list.forEach { chip ->
                onChipRender(chip)
                val shape = chipStyle.shape(true, interactionSource).value
                Text(
                    text = chip.title,
                    modifier = Modifier
                        .clip(shape)
                        .background(chipStyle.backgroundColor(true, interactionSource).value)
                        .border(
                            chipStyle.borderWidth(true, interactionSource).value,
                            chipStyle.borderColor(true, interactionSource).value,
                            shape,
                        )
                        .clickable { onChipClicked(chip) }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = chipStyle.textColor(true, interactionSource).value,
                    style = textStyle,
                )
            }
            Box {
                BasicTextField(
                    value = text,
                    onValueChange = onTextChanged,
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .onFocusChanged(onFocusChanged),
                    textStyle = textStyle.copy(color = textColor),
                    cursorBrush = SolidColor(colors.cursorColor(isError = false).value),
                    interactionSource = interactionSource,
                    singleLine = true,
                )
                if (text.isEmpty()) {
                    hint()
                }
            }
        }
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(indicatorColor))
    }
}

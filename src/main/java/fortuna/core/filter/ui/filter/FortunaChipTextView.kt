/*
 * Binds a ChipTextViewState to the shared ChipTextField and sets the text style, colors, chip
 * style and spacing. Chips are rebuilt from the state's items on every recomposition. Typed text
 * flows back through state.onTextChanged, and focus is handled by the caller's FocusRequester and
 * callback, which are passed through unchanged.
 */
package fortuna.core.filter.ui.filter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.compose.ui.chiptextfield.ChipStyle
import fortuna.core.compose.ui.chiptextfield.ChipTextField
import fortuna.core.test.TestingTagsEnum
import melnotro.chip.ChipTextViewState
import melnotro.chipstyle.ChipStyleItem
import melnotro.chipstyle.ChipStyleList
import melnotro.theme.AppTheme

@Composable
fun FortunaChipTextView(
    state: ChipTextViewState,
    focusRequester: FocusRequester,
    onFocusChanged: (FocusState) -> Unit,
) {
    // The test tag lets UI tests locate this field.
    val modifier = Modifier.testTag(TestingTagsEnum.EvlaFenTextField.text)

    // The field keeps no text of its own. It shows state.text and sends edits only to
    // state.onTextChanged, so typing appears only once the state updates its text. The vertical
    // padding is 16dp when there are no chips and 12dp once chips exist. A chip click runs onClick
    // on the first item with the same title. With duplicate titles, only the first item is
    // reached, and no match or a null onClick does nothing.
    ChipTextField(
        chips = ChipStyleList(
            list = state.chipItems.map {
                // Only the title is carried into each chip, so a clicked chip is matched back to
                // its item by title.
                ChipStyleItem(
                    it.title
                )
            }
        ),
        text = state.text,
        onTextChanged = {
            state.onTextChanged(it)
        },
        onFocusChanged = onFocusChanged,
        focusRequester = focusRequester,
        modifier = modifier,
        textStyle = AppTheme.typography.body1.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        ),
        colors = TextFieldDefaults.textFieldColors(
            textColor = AppTheme.colors.onSurface,
            cursorColor = AppTheme.colors.onSurface,
            focusedIndicatorColor = AppTheme.colors.accent,
            unfocusedIndicatorColor = AppTheme.colors.divider,
        ),
        chipStyle = ChipStyle.create(
            shape = RoundedCornerShape(8.dp),
            textColor = AppTheme.colors.chipText,
            strokeColor = AppTheme.colors.chipStroke,
            backgroundColor = AppTheme.colors.chipBackground,
        ),
        contentPadding = PaddingValues(
            start = 0.dp,
            top = if (state.chipItems.isEmpty()) 16.dp else 12.dp,
            end = 0.dp,
            bottom = if (state.chipItems.isEmpty()) 16.dp else 12.dp
        ),
        hint = {
            Text(
                text = state.hint,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body1.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                ),
            )
        },
        horizontalSpacing = 8.dp,
        onChipRender = {},
        onChipClicked = { chip ->
            state.chipItems.firstOrNull { it.title == chip.title }?.onClick?.invoke()
        },
    )
}

/*
 * Builds a dropdown-style selector on top of a modal bottom sheet. SelectionButtonLayout remembers
 * the sheet state and a coroutine scope. It hands the caller's render lambda a copy of the state
 * whose onClick shows the sheet. The sheet content is a close row above the item list. Choosing a
 * row hides the sheet and then runs that item's onClick. One SelectionButtonState feeds both the
 * rendered button and the sheet, so the button label and the radio buttons come from the same
 * items.
 */
package fortuna.core.compose.ui.ods

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.compose.ui.FortunaRadioButton
import fortuna.core.test.TestingTagsEnum

import melnotro.resources.R.drawable
import melnotro.theme.AppTheme

import kotlinx.coroutines.launch

/**
 * Outlined trigger button whose label is the text of the first item with
 * radioButtonState.isSelected, or empty text when no item is selected. For example, with items A
 * (unselected) and B (selected) it shows "B". It is enabled only while state.selected is true.
 */
@Composable
fun SelectionButton(
    state: SelectionButtonState,
    modifier: Modifier = Modifier,
) {
    OutlinedButton(
        onClick = { state.onClick() },
        modifier = modifier,
        enabled = state.selected,
        shape = RoundedCornerShape(2.dp),
        border = BorderStroke(
            2.dp,
            if (AppTheme.colors.isDarkMode) {
                // The dark-mode border uses the border colour. Otherwise the border uses
                // uiBackground, the same as the container colour below, so it blends into the
                // button.
                AppTheme.colors.border
            } else {
                AppTheme.colors.uiBackground
            },
        ),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.uiBackground,
            contentColor = AppTheme.colors.textPrimary,
            disabledContentColor = AppTheme.colors.textDisabled,
        ),
        content = {
            val textStyle = AppTheme.typography.label.copy(
                fontWeight = FontWeight.SemiBold,
            )

            Text(
                text = state.items.firstOrNull { it.radioButtonState.isSelected }?.text.orEmpty(),
                style = textStyle,
                lineHeight = 20.sp,
            )

            Spacer(modifier = Modifier.width(10.dp))
            val icon = drawable.ic_chevron_down
            val iconColor = if (state.selected) {
                // The chevron tint follows state.selected, the same flag that sets enabled, so a
                // disabled button also shows a disabled-coloured chevron.
                AppTheme.colors.secondary
            } else {
                AppTheme.colors.textDisabled
            }

            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = iconColor,
            )
        },
    )
}

/**
 * Sheet content overload, with a close row on top and the item list below. The same onClose is
 * used by the close icon and by every item.
 */
@Composable
fun SelectionButton(
    state: SelectionButtonState,
    onClose: () -> Unit,
) {
    // The End arrangement with end and top padding places the close icon in the top-right corner
    // of the sheet.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        IconButton(
            onClick = onClose,
            content = {
                Icon(
                    painter = painterResource(drawable.ic_close),
                    contentDescription = null,
                )
            },
        )
    }

    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Items receives onClose so that picking an entry also dismisses the sheet.
        Items(state = state, onClose = onClose)
    }
}

/**
 * Lists every item as a full-width clickable row made of a radio button and its text. A click
 * calls onClose first and then the item's onClick. When onClose launches a coroutine, as in
 * SelectionButtonLayout, the item's onClick runs without waiting for the sheet to finish hiding.
 */
@Composable
fun Items(
    state: SelectionButtonState,
    onClose: () -> Unit,
) {
    // The remembered scroll state keeps the list position across recompositions, and a long list
    // scrolls inside the sheet.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .verticalScroll(state = scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        state.items.forEach { item ->
            val nonNullItem = remember(item) { item }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClose(); nonNullItem.onClick() }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                FortunaRadioButton(fortunaRadioButtonState = nonNullItem.radioButtonState)

                Spacer(modifier = Modifier.width(16.dp))

                // Every row's text carries the same test tag, so tests find items by this tag and
                // their text.
                Text(
                    text = nonNullItem.text,
                    modifier = Modifier.testTag(
                        TestingTagsEnum.RadioButtonItem.text,
                    ),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    color = AppTheme.colors.textPrimary,
                )
            }
        }
    }
}

/**
 * Renders nothing when state is null. The sheet starts hidden, and skipHalfExpanded makes it move
 * only between hidden and fully expanded.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectionButtonLayout(
    state: SelectionButtonState?,
    modifier: Modifier = Modifier,
    render: @Composable (state: SelectionButtonState) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val scope = rememberCoroutineScope()

    // The sheet state and scope are remembered before this return, so they stay in the composition
    // while state is null.
    if (state == null) {
        return
    }

    // The sheet lists the items; the rendered button opens it.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        modifier = modifier,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        sheetBackgroundColor = AppTheme.colors.sheetBackground,
        sheetContent = {
            SelectionButton(
                state = state,
                onClose = { scope.launch { sheetState.hide() } },
            )
        },
    ) {
        // Only the copy given to render has its onClick replaced to show the sheet. The sheet
        // content keeps the original state, so each item's onClick is unchanged.
        render(
            state.copy(onClick = { scope.launch { sheetState.show() } }),
        )
    }
}

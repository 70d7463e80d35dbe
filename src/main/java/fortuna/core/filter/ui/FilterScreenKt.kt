/*
 * Renders a filter screen in Compose. FilterScreen collects the controller's state flow, starting
 * from null, and passes the current state plus close and reset callbacks to FilterScreenInternal.
 * The internal composable draws a toolbar with a close icon, a title and a clear-filters link.
 * Once state is non-null, it shows a scrollable column holding the tab picker and filter items,
 * with an apply button pinned beneath it. ClearFiltersButton keeps its place in the toolbar at all
 * times, but shows no text and ignores taps unless a filter is applied.
 */
package fortuna.core.filter.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.compose.ui.ods.button as ButtonToUse
import fortuna.core.filter.ui.filter.FilterItems
import fortuna.core.filter.ui.filter.FilterTabPicker
import fortuna.core.test.TestingTagsEnum
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import ui.closeable.FilterViewState
import melnotro.theme.AppTheme as FortunaOdsTheme
import app.filter.controller.FilterController

@Composable
fun FilterScreen(
    viewModel: FilterController,
) {
    // Because collection starts from null, the first frames show an empty title, no clear text and
    // no body until the controller's flow emits a state.
    FilterScreenInternal(
        state = viewModel.state.collectAsState(initial = null).value,
        onCloseClicked = viewModel::onCloseClicked,
        onClearFiltersClicked = viewModel::reset,
    )
}

@Composable
private fun FilterScreenInternal(
    state: FilterViewState?,
    onCloseClicked: () -> Unit,
    onClearFiltersClicked: () -> Unit,
) {
    // One scroll state drives the column's verticalScroll and is also handed to FilterItems, so
    // both work on the same scroll position.
    val scrollState = rememberScrollState()
    // The focus manager is read here during composition because clearFocus is later called from a
    // click lambda, where composition locals cannot be read.
    val focusManager = LocalFocusManager.current
    val defaultBackground = FortunaOdsTheme.colors.background
    Scaffold(
        topBar = {
            DarkFortunaToolbar(
                {
                    IconButton(onClick = onCloseClicked) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                    // The title falls back to an empty string while state is still null, so the
                    // toolbar keeps its layout before data arrives.
                    Text(
                        text = state?.title ?: "",
                        color = FortunaOdsTheme.colors.onSurface,
                        style = FortunaOdsTheme.typography.body.copy(fontSize = 18.sp),
                    )
                },
                {
                    // A null state counts as no filter applied, so the link is hidden until a
                    // state with isFilterApplied set to true arrives.
                    ClearFiltersButton(
                        visible = state?.isFilterApplied == true,
                        text = state?.clearFiltersTitle ?: "",
                        onClick = onClearFiltersClicked,
                    )
                },
            )
        },
        backgroundColor = defaultBackground,
        content = { innerPadding ->
            state?.let { viewState ->
                Column {
                    // weight(1f) inside the outer Column gives this scrolling part only the height
                    // left over after the apply Box. That keeps the button pinned at the bottom
                    // while the filters scroll above it.
                    Column(
                        modifier = Modifier
                            .padding(innerPadding)
                            // Tapping the list area drops focus from any input field.
                            .clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    focusManager.clearFocus()
                                },
                            )
                            .fillMaxSize()
                            .weight(1f)
                            .verticalScroll(scrollState),
                    ) {
                        FilterTabPicker(viewState.salesChannelsFilter)
                        FilterItems(viewState.filterTypes, scrollState)
                        // Adds 16dp of space after the last filter item so it does not sit flush
                        // against the apply area.
                        Spacer(Modifier.height(16.dp))
                    }
                    // The background comes before clip in the modifier chain, so the surface color
                    // fills the square bounds; the 2dp rounding affects only what is drawn inside.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = FortunaOdsTheme.colors.surface)
                            .clip(RoundedCornerShape(2.dp))
                    ) {
                        // The shared button component receives the whole apply state and is used
                        // only when nothing is loading; while loading, an outlined button takes
                        // its place with the same padding and test tag.
                        if (!viewState.apply.isLoading) {
                            ButtonToUse(
                                viewState.apply,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 8.dp)
                                    .testTag(TestingTagsEnum.EvlaFenApplyFilterButton.text),
                            )
                        } else {
                            // This branch runs only while isLoading is true, so enabled evaluates
                            // to false here. The disabled colors show: a transparent background,
                            // with onSurfaceDisabled used for both the text and the border.
                            OutlinedButton(
                                onClick = viewState.apply.onClick,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 8.dp)
                                    .testTag(TestingTagsEnum.EvlaFenApplyFilterButton.text),
                                enabled = !viewState.apply.isLoading,
                                colors = ButtonDefaults.buttonColors(
                                    contentColor = FortunaOdsTheme.colors.onSurface,
                                    backgroundColor = FortunaOdsTheme.colors.brand,
                                    disabledContentColor = FortunaOdsTheme.colors.onSurfaceDisabled,
                                    disabledBackgroundColor = Color.Transparent,
                                ),
                                border = BorderStroke(1.dp, FortunaOdsTheme.colors.onSurfaceDisabled),
                                shape = MaterialTheme.shapes.small,
                            ) {
                                Text(
                                    text = viewState.apply.title,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                    }
                }
            }
        },
    )
}

@Composable
internal fun ClearFiltersButton(
    visible: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    // The padded Box stays in the layout even when hidden, so the toolbar does not shift when
    // filters become applied or cleared.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = {
                    if (visible) {
                        // The Box still receives taps while hidden, so the visible check is what
                        // stops reset from being called when no filter is applied.
                        onClick()
                    }
                },
            ),
    ) {
        // When hidden, the composable shows empty text instead of leaving the composition.
        Text(
            text = if (visible) text else "",
            color = FortunaOdsTheme.colors.onSurface,
            style = FortunaOdsTheme.typography.label,
        )
    }
}

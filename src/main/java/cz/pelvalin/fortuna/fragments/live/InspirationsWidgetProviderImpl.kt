/*
 * Supplies the inspirations widget for a host screen: createState builds its state during
 * composition, and render or items draw that state. createState fetches a view model from the
 * evlaFen Koin scope, passes its sheet flow to the bottom-sheet control, and returns the widget
 * state, which is null until the first emission. render and items draw something only when that
 * state is an InspirationWidgetState with at least one item, so a null or other state produces no
 * UI.
 */
package cz.pelvalin.fortuna.fragments.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fortuna.core.jalvedor.ui.ConfirmationBottomSheet
import fortuna.core.compose.tool.Origin
import fortuna.core.compose.ui.bottomSheet.LocalBottomSheetControl
import fortuna.feature.live.ui.SectionHeader
import fortuna.feature.ticketArena.di.getEvlaFenScope
import fortuna.feature.evlaFen.presentation.InspirationsViewModel
import fortuna.feature.evlaFen.ui.widget.InspirationWidget

import melnotro.bottomsheet.ConfirmationBottomSheetState
import melnotro.dialog.DialogCallback
import melnotro.inspiration.InspirationWidgetState
import evlafen.presentation.InspirationWidgetInput
import melnotro.widget.InspirationWidgetProvider
import melnotro.widget.InspirationsWidgetProvider
import melnotro.widget.WidgetProvider

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf

class InspirationsWidgetProviderImpl : InspirationsWidgetProvider {

    @Composable
    override fun render(state: Any?, modifier: Modifier) {
        when (state) {
            is InspirationWidgetState -> {
                // An empty item list draws nothing at all, not even the header when a title is
                // set.
                if (state.items.isNotEmpty()) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        state.title?.let { title ->
                            SectionHeader(text = title)
                        }

                        InspirationWidget(state = state, modifier = modifier)
                    }
                }
            }
        }
    }

    @Composable
    override fun createState(
        key: InspirationWidgetProvider,
    ): Any? {
        // The key includes the position, so each widget position gets its own view model and
        // input, while two calls with the same position would share one instance.
        val model = koinViewModel<InspirationsViewModel>(
            key = "InspirationsViewModel_${key.position}",
            scope = getKoin().getEvlaFenScope(),
            parameters = { parametersOf(InspirationWidgetInput(key.position)) },
        )

        // The cast throws if the composition local holds anything other than a DialogCallback.
        val bottomSheetControl: DialogCallback =
            LocalBottomSheetControl.current as DialogCallback

        val flow = model.stateFlow.collectAsStateWithLifecycle()

        // Shows the current bottom sheet content, or closes the sheet when there is none.
        LaunchedEffect(flow.value) {
            // The effect restarts on every new value. A non-null value opens sheet content, where
            // only a ConfirmationBottomSheetState renders anything, and null closes the sheet.
            flow.value?.let { sheetState ->
                bottomSheetControl.onResult(sheetState) {
                    if (sheetState is ConfirmationBottomSheetState) {
                        ConfirmationBottomSheet(sheet = sheetState)
                    }
                }
            } ?: run {
                bottomSheetControl.notifyClosed()
            }
        }

        return model.state.collectAsStateWithLifecycle(initialValue = null).value
    }

    override fun items(
        lazyListScope: LazyListScope,
        state: Any?,
        origin: Origin,
        modifier: Modifier,
    ) {
        when (state) {
            is InspirationWidgetState -> {
                if (state.items.isNotEmpty()) {
                    // The whole widget is one lazy item, and repeating the non-empty check here
                    // keeps an empty state from adding a blank item.
                    lazyListScope.item(contentType = "InspirationWidgetItem") {
                        render(state = state, modifier = modifier)
                    }
                }
            }
        }
    }
}

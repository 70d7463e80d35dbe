/*
 * Hosts a Material modal bottom sheet around the app content and gives descendants a
 * DialogCallback through a composition local, so any child can open the sheet with its own body
 * and DismissListener, or close it. Two remembered mutable states hold the current sheet body and
 * the current listener. The callback writes them inside a coroutine, then shows or hides the modal
 * sheet state. Both a swipe-down and a back press ask the stored listener's onDismiss whether
 * hiding may go ahead. With no host above the caller, the default callback only logs an error.
 */
package fortuna.core.compose.ui.bottomSheet

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import melnotro.theme.AppTheme
import kotlinx.coroutines.launch

//region BottomSheet public API
val LocalBottomSheetControl: ProvidableCompositionLocal<melnotro.dialog.DialogCallback> =
    compositionLocalOf(
        defaultFactory = {
            object : melnotro.dialog.DialogCallback {
                /**
                 * Used only when no BottomSheet provides the local; it logs at error level and
                 * changes nothing.
                 */
                override fun notifyClosed() {
                    Log.e(
                        "GlobalBottomSheet",
                        "GlobalBottomSheet not present in UI parent hierarchy!!!",
                    )
                }

                /**
                 * Ignores both arguments and only logs through notifyClosed, so nothing is shown
                 * without a host.
                 */
                override fun onResult(newState: melnotro.dialog.DismissListener, content: @Composable () -> Unit) {
                    notifyClosed()
                }

            }
        }
    )

/**
 * The bottomsheet API entry point
 * Besides the usual layout definition it has a Content lambda which is displayed in the BottomSheet
 * Content can be add/reset by accessing LocalBottomSheetControl.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheet(
    modifier: Modifier = Modifier,
    sheetShape: Shape = RoundedCornerShape(
        topStart = 12.dp,
        topEnd = 12.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp,
    ),
    sheetElevation: Dp = ModalBottomSheetDefaults.Elevation,
    sheetBackgroundColor: Color = AppTheme.colors.sheetBackground,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    scrimColor: Color = ModalBottomSheetDefaults.scrimColor,
    confirmValueChange: (ModalBottomSheetValue) -> Unit = {},
    skipHalfExpanded: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Body drawn inside the sheet; null makes the sheet draw the placeholder instead.
    val contentState = remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
    // Listener for the sheet now open; the swipe and back-press checks read it, and closing clears
    // it.
    val sheetState = remember { mutableStateOf<melnotro.dialog.DismissListener?>(null) }
    // Starts hidden; with skipHalfExpanded true, show goes straight to the expanded state.
    val modalState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            confirmValueChange(it)
            // when user pulls down the bottomsheet
            // we signal potential state change
            // the sheet state's `onDismiss` callback decides whether the sheet may hide
            when (it) {
                // A hide with no stored listener is allowed (true); otherwise onDismiss decides,
                // so returning false keeps the sheet open. The caller's confirmValueChange is only
                // notified and cannot block the change.
                ModalBottomSheetValue.Hidden -> getSheetState(sheetState)?.onDismiss() ?: true
                else -> true
            }
        },
        skipHalfExpanded = skipHalfExpanded
    )

    // show and hide suspend, so they run in this scope, which is cancelled when BottomSheet leaves
    // composition.
    val scope = rememberCoroutineScope()
    // control handed to the content through LocalBottomSheetControl
    val control = object : melnotro.dialog.DialogCallback {
        // Listener and content are cleared only after hide() returns, so the body stays composed
        // while the sheet slides away.
        override fun notifyClosed() {
            scope.launch {
                modalState.hide()
                setSheetState(sheetState, null)
                setSheetContent(contentState, null)
            }
        }

        // Listener and body are stored before show(), so the sheet has its content as it expands;
        // a second call replaces both.
        override fun onResult(newState: melnotro.dialog.DismissListener, content: @Composable () -> Unit) {
            scope.launch {
                setSheetState(sheetState, newState)
                // set the contents to be shown
                setSheetContent(contentState, content)
                // show the bottomsheet
                modalState.show()
            }
        }
    }

    // The back handler is enabled only while the sheet is visible. Unlike a swipe, a back press
    // with no stored listener does not close the sheet, because null == true is false.
    ModalBottomSheetLayout(
        sheetContent = {
            BackHandler(enabled = modalState.isVisible) {
                // we call the Dismiss Callback on back press
                if (getSheetState(sheetState)?.onDismiss() == true) {
                    // if this returns true we hide the bottomsheet also
                    control.notifyClosed()
                }
            }
            // the body of the bottomsheet
            val current = getSheetContent(contentState)
            if (modalState.isVisible && current != null) {
                current()
            } else {
                // the sheet content must not be empty, so a 1dp placeholder is drawn
                DummyContent()
            }
        },
        modifier = modifier,
        sheetState = modalState,
        sheetShape = sheetShape,
        sheetElevation = sheetElevation,
        sheetBackgroundColor = sheetBackgroundColor,
        sheetContentColor = sheetContentColor,
        scrimColor = scrimColor
    ) {
        // Only the main content gets this control; the sheet body is composed outside this
        // provider and sees whatever value an outer scope supplies.
        CompositionLocalProvider(LocalBottomSheetControl provides control) {
            content()
        }
    }
}

/**
 * Reading value inside composition subscribes the caller, so a later write recomposes the sheet
 * body.
 */
private fun getSheetContent(state: MutableState<(@Composable () -> Unit)?>) = state.value

/**
 * Writing value triggers recomposition of readers; null here clears the body.
 */
private fun setSheetContent(
    state: MutableState<(@Composable () -> Unit)?>,
    content: (@Composable () -> Unit)?
) {
    state.value = content
}

/**
 * Reads the current listener; null means no sheet was opened or it was closed.
 */
private fun getSheetState(state: MutableState<melnotro.dialog.DismissListener?>) = state.value

/**
 * Replaces the stored listener; null is written on close.
 */
private fun setSheetState(state: MutableState<melnotro.dialog.DismissListener?>, newState: melnotro.dialog.DismissListener?) {
    state.value = newState
}

@Composable
internal fun DummyContent() {
    Spacer(modifier = Modifier.height(1.dp))
}
//endregion BottomSheet public API

//----------------------------------------------------------------------------------------------------------------------
// Implementation Details
//----------------------------------------------------------------------------------------------------------------------

private fun getSheetStateFromState(state: State<melnotro.dialog.DismissListener?>) = state.value

package cz.pelvalin.fortuna.activities.base

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
internal class BottomSheetHiddenCallback(
    private val activity: NavigationActivity
) : (ModalBottomSheetValue) -> Unit {

    /**
     * Only a fully hidden sheet stops ticket updates. Any other state leaves them running.
     */
    override operator fun invoke(value: ModalBottomSheetValue) {
        if (value == ModalBottomSheetValue.Hidden) {
            activity.cancelTicketUpdates()
            // The sheet request is dropped too, so the same sheet can be asked for again.
            activity.bottomSheetState.value = null
        }
    }
}

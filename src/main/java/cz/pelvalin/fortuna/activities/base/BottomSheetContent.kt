package cz.pelvalin.fortuna.activities.base

import androidx.compose.runtime.Composable
import fortuna.core.compose.ui.bottomSheet.BottomSheet
/**
 * Hosts the navigation bottom sheet. Its value changes go to BottomSheetHiddenCallback and its body
 * is drawn by NavigationBottomSheetContent, both bound to the same activity.
 */
internal class BottomSheetContent(
    private val activity: NavigationActivity,
) {
    @Composable
    fun renderSheetContent() {
        BottomSheet(
            confirmValueChange = BottomSheetHiddenCallback(activity),
        ) {
            activity.NavigationBottomSheetContent()
        }
    }
}

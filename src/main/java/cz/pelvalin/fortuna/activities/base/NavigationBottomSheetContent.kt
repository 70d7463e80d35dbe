/*
 * Drives the shared bottom sheet from the activity's bottomSheetState flow, collected only while
 * the lifecycle allows. Each time the collected request changes, a non-null request is passed to
 * the bottom sheet control together with its content. A null request tells the control that the
 * sheet is closed.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.ui.bottomSheet.LocalBottomSheetControl
import fortuna.feature.notificationHub.ui.NotificationHubContainer
import melnotro.notifications.NotificationHubAction

@Composable
internal fun NavigationActivity.NavigationBottomSheetContent() {
    val sheetFlow = bottomSheetState
    run {
        val bottomSheetControl = LocalBottomSheetControl.current
        val bottomSheetState by sheetFlow.collectAsStateWithLifecycle()
        // Shows the requested sheet, or hides the bottom sheet when none is requested
        LaunchedEffect(bottomSheetState) {
            val sheet = bottomSheetState
            if (sheet != null) {
                bottomSheetControl.onResult(sheet) {
                    // Only NotificationHubAction requests draw content, and any other request
                    // draws nothing inside the sheet.
                    if (sheet is NotificationHubAction) {
                        NotificationHubContainer()
                    }
                }
            } else {
                bottomSheetControl.notifyClosed()
            }
        }
    }
}

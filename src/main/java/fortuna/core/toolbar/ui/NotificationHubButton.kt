/*
 * Draws the notification bell from NotificationHubButtonViewModel.state and adds a red count badge
 * when there are unread notifications. The view model decides visibility and the count, and a tap
 * goes straight to its onClick.
 */
package fortuna.core.toolbar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.pelvalin.fortuna.cz.R
import fortuna.core.toolbar.presentation.NotificationHubButtonViewModel
import org.koin.androidx.compose.koinViewModel

/** The notification hub bell with its unread badge; nothing while the hub is off or the user signed out. */
@Composable
fun NotificationHubButton() {
    // Resolved through Koin, so the view model is scoped to the current ViewModelStoreOwner and
    // survives recomposition.
    val viewModel = koinViewModel<NotificationHubButtonViewModel>()
    // Collection stops while the lifecycle is below STARTED; the first value is the default
    // State(), which is hidden, so nothing flashes before the flows emit.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // isVisible is true only when the hub is enabled in the remote config and the user is signed
    // in.
    if (!state.isVisible) return
    IconButton(onClick = viewModel::onClick) {
        Box {
            Icon(
                modifier = Modifier.size(22.dp),
                painter = painterResource(R.drawable.ic_notification_hub),
                tint = Color.White,
                contentDescription = null,
            )
            // A null unread count is already turned into 0 by the view model, so zero and unknown
            // counts both draw no badge.
            if (state.unreadCount > 0) {
                // Caps the label at two digits: 7 shows "7", 99 shows "99", and 150 shows "99+".
                Text(
                    text = if (state.unreadCount > 99) "99+" else state.unreadCount.toString(),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .background(Color.Red, CircleShape)
                        .padding(horizontal = 4.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                )
            }
        }
    }
}

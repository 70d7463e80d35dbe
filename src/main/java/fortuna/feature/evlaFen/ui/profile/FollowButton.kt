package fortuna.feature.evlaFen.ui.profile

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.compose.ui.ods.button

/**
 * Follow button of a tipster: a filled button with followText while the user is not followed, an outlined one with
 * alreadyFollowedText once followed. Both states call onFollowClicked (follow or unfollow is decided by the caller).
 */
@Composable
fun FollowButton(
    isUserFollowed: Boolean,
    followText: String,
    alreadyFollowedText: String,
    onFollowClicked: () -> Unit,
) {
    if (isUserFollowed) {
        OutlinedButton(onClick = onFollowClicked, colors = ButtonDefaults.outlinedButtonColors()) {
            Text(alreadyFollowedText)
        }
    } else {
        button(ButtonState(title = followText, onClick = onFollowClicked))
    }
}

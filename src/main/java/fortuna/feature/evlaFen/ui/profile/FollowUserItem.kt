/*
 * Renders one 60dp-high row of a user list, with a fixed avatar, the user's name, their
 * inspirations value and an optional follow button pushed to the right edge. Tapping the button
 * reports the user's name to the caller.
 */
package fortuna.feature.evlaFen.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import melnotro.resources.R
import melnotro.theme.AppTheme
import melnotro.evlafen.profile.TaUserUi

@Composable
fun FollowUserItem(user: TaUserUi, isFollowButtonVisible: Boolean, onUserClicked: (String) -> Unit) {
    Row(
        modifier = Modifier.height(60.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(16.dp))
        // The avatar is always the same drawable, and with a null content description
        // accessibility services skip it.
        Image(painterResource(R.drawable.ic_user_avatar), null, Modifier.size(36.dp))
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(user.name, color = AppTheme.colors.textPrimary, fontSize = 14.sp)
            // The value is shown through toString, so a count of 12 appears as "12".
            Text(user.inspirations.toString(), color = AppTheme.colors.textSecondary, fontSize = 12.sp)
        }
        // This weighted spacer takes all remaining width, so the follow button sits at the right,
        // just inside the 16dp end margin.
        Spacer(Modifier.weight(1f))
        if (isFollowButtonVisible) {
            val isFollowing = user.isFollowing
            val buttonText = user.buttonText
            // Keyed on onUserClicked and user, the same click lambda is reused across
            // recompositions until either key changes.
            val onClick = remember(onUserClicked, user) { { onUserClicked(user.name) } }
            FollowButton(isFollowing, buttonText, buttonText, onClick)
        }
        Spacer(Modifier.width(16.dp))
    }
}

/*
 * Shows a fixed resource icon at 16dp with 2dp of start padding.
 */
package fortuna.core.user.profile.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import melnotro.resources.ResourceIds

@Composable
fun HotUserIcon() {
    // Color.Unspecified leaves the drawable's own colours untinted, and the null
    // contentDescription keeps the icon out of accessibility reading.
    Icon(
        painter = painterResource(id = ResourceIds.resourceId),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 2.dp)
            .size(16.dp),
        tint = Color.Unspecified
    )
}

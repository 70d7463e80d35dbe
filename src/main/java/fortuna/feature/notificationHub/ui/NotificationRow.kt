/*
 * Lays out one notification as a row: an icon, a text column, an optional image and a close
 * button, all taken from the NotificationItem's fields and callbacks. The composable keeps no
 * state of its own, so the row changes only when it is redrawn with a changed item, for example a
 * new status or deletionPending.
 */
package fortuna.feature.notificationHub.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import fortuna.core.notificationHub.domain.model.NotificationStatus
import melnotro.dateformat.DateFormatter
import melnotro.notifications.NotificationItem
import melnotro.theme.FortunaTheme

/**
 * One notification of the hub: type icon, headline (bold while unread), message, relative date and, when the
 * notification has an image, the image in a 48dp circle (a plain circle until it has loaded). A tap opens the
 * notification, the close button asks to delete it; a row whose deletion is pending is dimmed.
 */
@Composable
internal fun notificationRow(item: NotificationItem, dateTimeFormat: DateFormatter) {
    // Alpha and clickable come before padding, so the whole row, padding included, is dimmed and
    // tappable. No end padding is set, so the close button reaches the row's end edge.
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .alpha(if (item.deletionPending) 0.5f else 1f)
            .clickable(enabled = !item.deletionPending) { item.onClicked() }
            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
    ) {
        Icon(
            painter = painterResource(item.notificationTypeIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = FortunaTheme.colors.onSurface,
        )
        Spacer(modifier = Modifier.size(8.dp))
        // weight(1f) gives the text column whatever width the fixed icon, image and close button
        // leave, so long text wraps and does not push them aside.
        Column(modifier = Modifier.weight(1f)) {
            // Every status other than READ draws the headline bold, not only an unread one.
            Text(
                text = item.headline,
                color = FortunaTheme.colors.onSurface,
                style = FortunaTheme.typography.body.copy(
                    fontWeight = if (item.status == NotificationStatus.READ) FontWeight.Normal else FontWeight.Bold,
                ),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = item.message,
                color = FortunaTheme.colors.onSurface,
                style = FortunaTheme.typography.body.copy(fontWeight = FontWeight.Normal),
            )
            // The spacer and the date are added only when dateTime is set, so a row without a date
            // has no gap below the message.
            item.dateTime?.let {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = dateTimeFormat.formatRelative(it),
                    color = FortunaTheme.colors.onSurface,
                    style = FortunaTheme.typography.caption,
                )
            }
        }
        item.imageUrl?.let { url ->
            Spacer(modifier = Modifier.size(8.dp))
            SubcomposeAsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape),
            ) {
                // Loading, error and empty states all draw the same faint 48dp circle, so an image
                // that fails to load stays a placeholder of the same size.
                if (painter.state is AsyncImagePainter.State.Success) {
                    SubcomposeAsyncImageContent()
                } else {
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(FortunaTheme.colors.onSurface.copy(alpha = 0.1f)),
                    )
                }
            }
        }
        // Like the row's tap, this button is disabled while deletion is pending, so neither
        // callback can fire again until the item is no longer pending.
        IconButton(
            enabled = !item.deletionPending,
            onClick = { item.onDeleteRequested() },
        ) {
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = null,
                tint = FortunaTheme.colors.onSurface,
            )
        }
    }
}

/*
 * Shows the web messages from WebMessagesOverviewViewModel as a column of full-width rows. Each
 * row takes its colour from the message's background and its picture from its icon. It offers a
 * close button only when the message is dismissible, and tapping that button hands the message's
 * id to the view model's dismiss. The view model comes from Koin unless the caller passes one.
 */
package fortuna.core.webmessage.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.pelvalin.fortuna.cz.R
import fortuna.core.webmessage.presentation.WebMessagesOverviewState
import fortuna.core.webmessage.presentation.WebMessagesOverviewViewModel
import melnotro.theme.AppTheme
import org.koin.androidx.compose.koinViewModel

/** The current web messages, one under the other; nothing while there are none. */
@Composable
fun WebMessagesOverviewContainer(
    modifier: Modifier = Modifier,
    viewModel: WebMessagesOverviewViewModel = koinViewModel(),
) {
    // Collects only while the lifecycle is at least started; the view model's flow keeps its
    // upstream running for five seconds after the last collector leaves.
    val messages by viewModel.messages.collectAsStateWithLifecycle()
    Column(modifier = modifier) {
        // An empty list draws no rows.
        messages.forEach { message ->
            WebMessageRow(message) { viewModel.dismiss(message.id) }
        }
    }
}

@Composable
private fun WebMessageRow(
    message: WebMessagesOverviewState.WebMessage,
    onDismiss: () -> Unit,
) {
    // One content colour is used for the icon, both texts and the close button on every
    // background.
    val onBackground = AppTheme.colors.onPrimary
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(message.background.color())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(
                id = when (message.icon) {
                    // WARNING and ERROR share one drawable, and their backgrounds share the error
                    // colour, so an emergency and an error differ on screen only in title and
                    // text.
                    WebMessagesOverviewState.WebMessage.Icon.WARNING,
                    WebMessagesOverviewState.WebMessage.Icon.ERROR -> R.drawable.ic_error
                    WebMessagesOverviewState.WebMessage.Icon.INFO -> R.drawable.ic_info
                },
            ),
            contentDescription = null,
            tint = onBackground,
        )
        // weight(1f) gives the texts all the width left after the icon and close button, keeping
        // the button at the end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
        ) {
            Text(text = message.title, color = onBackground, fontWeight = FontWeight.Bold)
            Text(text = message.text, color = onBackground)
        }
        if (message.dismissible) {
            // The row goes away only when the repository's flows stop listing this id; dismiss
            // changes no state in this composable.
            IconButton(onClick = onDismiss) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    tint = onBackground,
                )
            }
        }
    }
}

/** Errors and emergencies in the error colour, marketing in the brand colour, notices in the accent. */
@Composable
private fun WebMessagesOverviewState.WebMessage.Background.color(): Color = when (this) {
    WebMessagesOverviewState.WebMessage.Background.EMERGENCY,
    WebMessagesOverviewState.WebMessage.Background.CRITICAL_ERROR,
    WebMessagesOverviewState.WebMessage.Background.ERROR -> AppTheme.colors.error
    WebMessagesOverviewState.WebMessage.Background.INFO -> AppTheme.colors.fillAccentSecondary
    WebMessagesOverviewState.WebMessage.Background.MARKETING -> AppTheme.colors.primary
}

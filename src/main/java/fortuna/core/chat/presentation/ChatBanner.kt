package fortuna.core.chat.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.chat.ui.ChatBanner

/** The chat banner of an activity's own view model; onHidden runs when the chat reports no banner mode. */
@Composable
fun ChatBanner(viewModel: ChatViewModel, onHidden: () -> Unit) {
    val mode by viewModel.bannerMode.collectAsStateWithLifecycle()
    val text by viewModel.bannerText.collectAsStateWithLifecycle()
    LaunchedEffect(mode) {
        if (mode == null) onHidden()
    }
    ChatBanner(mode, text) { viewModel.onChatClick() }
}

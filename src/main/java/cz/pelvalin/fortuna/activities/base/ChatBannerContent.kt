package cz.pelvalin.fortuna.activities.base

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.chat.ui.ChatBanner

/**
 * Draws the chat banner from three view-model flows.
 */
internal class ChatBannerContent(
    private val activity: NavigationActivity,
) {
    @Composable
    fun renderChatBanner() {
        // Each flow is collected only while the lifecycle is active.
        val modeState = activity.chatViewModel.bannerMode.collectAsStateWithLifecycle()
        val textState = activity.chatViewModel.bannerText.collectAsStateWithLifecycle()
        val screenName = activity.chatViewModel.screenName.collectAsStateWithLifecycle()
        // The banner is drawn only once a screen has reported itself to the chat; the initial
        // value draws nothing.
        if (screenName.value != null) {
            ChatBanner(modeState.value, textState.value, ChatBannerToggle(activity))
        }
    }
}

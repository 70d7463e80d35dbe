/*
 * Toggles the chat from the banner: invoking it closes the chat when the chat view model reports
 * it open, and otherwise opens it.
 */
package cz.pelvalin.fortuna.activities.base

internal class ChatBannerToggle(
    private val activity: NavigationActivity,
) : Function0<Unit> {
    override fun invoke() {
        onChatBannerClicked()
    }

    fun onChatBannerClicked() {
        if (activity.chatViewModel.isChatOpen()) {
            activity.chatViewModel.closeChat()
        } else {
            activity.chatViewModel.openChat()
        }
    }
}

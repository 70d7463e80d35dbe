package melnotro.chat

import android.net.Uri
import com.yellowmessenger.ymchat.YMChat
import fortuna.core.chat.model.ChatBannerMode

/** What the chat asks the hosting activity to do: start the chat bot, or open a URL (null when the chat sent none). */
sealed class ChatAction {
    data class StartChatbot(val chatbot: YMChat) : ChatAction()

    data class OpenUrl(val url: Uri?) : ChatAction()
}

/** The banner modes in which a tap starts the chat bot rather than the chat window. */
fun chatbotBannerModes(): Set<ChatBannerMode> = setOf(ChatBannerMode.INBOUND)

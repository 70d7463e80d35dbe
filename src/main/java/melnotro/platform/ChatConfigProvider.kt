package melnotro.platform

import fortuna.core.config.data.ChatConfiguration

/** Gives the chat configuration (chat and socket URLs) of the platform the app runs on; null when it has none. */
interface ChatConfigProvider {
    fun getChatConfiguration(): ChatConfiguration?
}

package melnotro.chatevent

/** What the chat last reported to the banner: nothing, a message to show on it, or free spins granted through it. */
sealed class ChatEvent {
    object Idle : ChatEvent()

    data class BannerText(val text: String) : ChatEvent()

    data class FreeSpins(val value: String) : ChatEvent()
}

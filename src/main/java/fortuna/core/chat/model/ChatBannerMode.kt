package fortuna.core.chat.model

/** What the chat banner offers: INBOUND asks the user to write to the chat, OUTBOUND tells that the chat wrote to the user. */
enum class ChatBannerMode {
    INBOUND,
    OUTBOUND,
}

package melnotro.webmessagestate

import fortuna.core.webmessage.model.WebMessage

/** The home page's web messages after a load: the messages received, or none. */
sealed class WebMessagesState {
    data class Loaded(val messages: List<WebMessage>) : WebMessagesState()

    object Empty : WebMessagesState()
}

package melnotro.betslipstate

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage

/** The jalvedor messages of one emission, with the state of the emission before it (null for the first). */
data class MessagesState(val messages: List<JalvedorMessage>, val previous: MessagesState?)

/** Index of the first message that was not in the previous list, or -1 when there is none. */
fun MessagesState.newMessageIndex(): Int {
    val before = previous?.messages.orEmpty()
    return messages.indexOfFirst { message -> before.none { it.status == message.status } }
}

/** Index of the first message whose status was shown before but whose content changed, or -1. */
fun MessagesState.changedMessageIndex(): Int {
    val before = previous?.messages.orEmpty()
    return messages.indexOfFirst { message -> before.any { it.status == message.status && it != message } }
}

/** Local messages (made on the device, e.g. the OTP deposit result) close by themselves after a while. */
fun MessagesState.needsAutoClose(): Boolean = messages.isNotEmpty() && messages.all { it.isLocalMessage }

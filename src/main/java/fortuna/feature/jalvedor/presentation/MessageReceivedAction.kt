package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage

internal class MessageReceivedAction(
    private val model: JalvedorViewModel,
    private val jalvedorData: JalvedorData,
) : (JalvedorMessage) -> Unit {
    /**
     * Pairs each incoming message with the jalvedor captured at construction before forwarding it.
     */
    override fun invoke(message: JalvedorMessage) {
        model.onMessageReceived(message, jalvedorData)
    }
}

/*
 * Binds one message to an action callback, giving a parameterless handler that forwards that
 * message.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage

internal class MessageActionClick(
    private val onActionClicked: (JalvedorMessage) -> Unit,
    private val message: JalvedorMessage
) : () -> Unit {
    override fun invoke() {
        onActionClicked(message)
    }
}

/*
 * Builds a MessagesUpdate by passing the new messages first and the previous update's current
 * value second, which is empty when there was no previous update.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import melnotro.jalvedor.model.MessagesUpdate

internal class MessagesUpdateMapper : suspend (MessagesUpdate?, List<JalvedorMessage>) -> MessagesUpdate {
    override suspend fun invoke(current: MessagesUpdate?, new: List<JalvedorMessage>): MessagesUpdate {
        return MessagesUpdate(
            new,
            current?.current.orEmpty(),
        )
    }
}

/*
 * Merges the repository's remote jalvedor messages with locally held ones into one flow. Once both
 * sources have emitted, each new emission from either one produces the remote list followed by the
 * local list.
 */
package fortuna.feature.jalvedor.domain

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.domain.JalvedorRepository
import app.urlresult.JalvedorMessages
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class CombinedJalvedorMessagesUseCase(
    private val repository: JalvedorRepository,
    private val localMessagesRepository: JalvedorMessages,
) {
    operator fun invoke(): Flow<List<JalvedorMessage>> {
        return combine(
            repository.messages,
            localMessagesRepository.messages,
        ) { remote, local ->
            @Suppress("UNCHECKED_CAST")
            remote + local as List<JalvedorMessage>
        }.map {
            // Copies the concatenated list before it is emitted.
            it.toList()
        }
    }
}

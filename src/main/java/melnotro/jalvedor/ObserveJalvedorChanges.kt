package melnotro.jalvedor

import fortuna.core.jalvedor.domain.JalvedorRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The tip ids of the selections on one ticket (the given jalvedor repository's), again after every
 * change of that ticket; null while the ticket is not loaded.
 */
class ObserveJalvedorChanges(private val jalvedorRepository: JalvedorRepository) {
    operator fun invoke(): Flow<List<String>?> =
        jalvedorRepository.jalvedorFlow.map { jalvedor ->
            jalvedor?.legs?.mapNotNull { it.selection?.selection?.selectionId }
        }
}

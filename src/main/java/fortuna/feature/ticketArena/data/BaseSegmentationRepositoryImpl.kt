/*
 * Holds the current Segmentation in a MutableStateFlow seeded with the default. load() reads it,
 * store() replaces it, and observe() emits it and each later change.
 */
package fortuna.feature.ticketArena.data

import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository.Segmentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class BaseSegmentationRepositoryImpl(
    defaultSegmentation: Segmentation
) : BaseSegmentationRepository {

    private val segmentation = MutableStateFlow(defaultSegmentation)

    override fun observe(): Flow<Segmentation> = segmentation.asStateFlow()

    override fun load(): Segmentation = segmentation.value

    /**
     * The cast throws for null or for any value that is not a Segmentation.
     */
    override fun store(segmentation: Any?) {
        this.segmentation.value = segmentation as Segmentation
    }
}

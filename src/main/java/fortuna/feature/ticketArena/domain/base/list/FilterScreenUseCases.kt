package fortuna.feature.ticketArena.domain.base.list

import kotlinx.coroutines.flow.Flow

// What a ticket arena filter screen needs of its list's segmentation; the segmentation use cases of each list
// (SegmentationState, ObserveSegmentation, SegmentationFilterApplier) provide them.

/** The segmentation the filter screen starts from. */
interface LoadBaseFilterUseCase {
    operator fun invoke(): BaseSegmentationRepository.Segmentation
}

/** Segmentation changes of the list behind the filter screen. */
interface ObserveSegmentationUseCase {
    operator fun invoke(): Flow<BaseSegmentationRepository.Segmentation>
}

/** Applies the filters chosen on the filter screen to the list. */
interface ApplyBaseFilterUseCase {
    suspend operator fun invoke(filters: BaseSegmentationRepository.Filters)
}

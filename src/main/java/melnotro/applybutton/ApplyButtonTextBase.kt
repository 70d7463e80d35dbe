package melnotro.applybutton

import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository

/** Works out the apply button of a filter screen for the filters chosen so far. */
interface ApplyButtonTextBase {
    suspend operator fun invoke(filters: BaseSegmentationRepository.Filters): SegmentationResult
}

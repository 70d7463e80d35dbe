/*
 * Produces the apply-button result for one segmentation: the view model first builds a filter from
 * it, then ApplyButtonTextBase turns that filter into the SegmentationResult that invoke returns.
 */
package fortuna.feature.ticketArena.presentation

import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository
import melnotro.applybutton.ApplyButtonTextBase
import melnotro.applybutton.SegmentationResult

internal class BaseFilterViewModelApplyButtonLoader(
    private val baseLoadApplyButtonText: ApplyButtonTextBase,
    private val model: BaseFilterViewModel
) {
    suspend operator fun invoke(
        filters: List<*>,
        candidates: List<*>,
        it: BaseSegmentationRepository.Segmentation,
    ): SegmentationResult {
        val filter = model.buildSegmentation(it)
        return baseLoadApplyButtonText.invoke(filter)
    }
}

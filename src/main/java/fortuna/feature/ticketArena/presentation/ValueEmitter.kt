/*
 * A FlowCollector that writes each SegmentationResult it receives into model.applyButtonState, so
 * after a flow emits, the latest result is what that state holds.
 */
package fortuna.feature.ticketArena.presentation

import melnotro.applybutton.SegmentationResult
import kotlinx.coroutines.flow.FlowCollector

class ValueEmitter(private val model: BaseFilterViewModel) : FlowCollector<SegmentationResult> {
    override suspend fun emit(value: SegmentationResult) {
        model.applyButtonState.value = value
    }
}

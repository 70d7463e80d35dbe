// combineInternal is @PublishedApi internal in kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fortuna.feature.ticketArena.presentation

import fortuna.core.filter.presentation.FilterType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * An empty flows array completes without emitting anything.
 */
class SliderCombine(
        private val flows: Array<out Flow<FilterType.Slider>>
) : Flow<List<FilterType.Slider>> {
    override suspend fun collect(collector: FlowCollector<List<FilterType.Slider>>) {
        // Nothing is emitted until every flow has produced a value, and list positions follow the
        // order of flows.
        collector.emitAll(combine(*flows) { it.toList() })
    }
}

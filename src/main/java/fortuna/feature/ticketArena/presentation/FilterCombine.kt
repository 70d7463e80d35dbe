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
 * A cold Flow: each call to collect starts a new combine over every flow in the array, so nothing
 * is shared between collectors.
 */
class FilterCombine(
    private val flows: Array<out Flow<FilterType?>>
) : Flow<List<FilterType?>> {
    override suspend fun collect(collector: FlowCollector<List<FilterType?>>) {
        // combine emits nothing until each flow has emitted once; after that, each list keeps the
        // array's order, and a null FilterType stays in place as a null element.
        collector.emitAll(combine(*flows) { it.toList() })
    }
}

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
 * Combines the latest FilterType value of each given flow into one list, in the same way as
 * FilterCombine, starting a fresh combine on each collect.
 */
class FilterCombineSecond(
    private val flows: Array<out Flow<FilterType?>>
) : Flow<List<FilterType?>> {
    override suspend fun collect(collector: FlowCollector<List<FilterType?>>) {
        // The first list comes only after every flow has produced a value; a later emission from
        // any one flow yields a new list holding the latest value of each flow.
        collector.emitAll(combine(*flows) { it.toList() })
    }
}

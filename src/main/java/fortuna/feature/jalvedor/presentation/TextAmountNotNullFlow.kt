/*
 * Wraps an untyped flow so each collection sees only its non-null Double values, filtered through
 * a new TextAmountNotNullCollector every time.
 */
package fortuna.feature.jalvedor.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextAmountNotNullFlow(private val upstream: Flow<Any?>) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(TextAmountNotNullCollector(collector))
    }
}

/*
 * Passes values downstream only when they are non-null Doubles and drops nulls; any other type
 * makes the cast throw.
 */
package fortuna.feature.jalvedor.presentation

import kotlinx.coroutines.flow.FlowCollector

class TextAmountNotNullCollector(private val downstream: FlowCollector<Double>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val d = value as Double?
        if (d != null) downstream.emit(d)
    }
}

/*
 * Turns one amount change into a stream of execution results. After a 100 ms pause, it builds a
 * flow from the interactor update and bonusDetailState, then emits all of that flow into the given
 * collector.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.domain.ExecutionResult
import fortuna.core.jalvedor.domain.executionResultFlow
import fortuna.core.jalvedor.domain.executionResultFlowWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun JalvedorViewModel.textAmountChangeFlatMap(
    collector: FlowCollector<ExecutionResult<Unit>>,
    value: Any?,
) {
    // The value must be a non-null Number or the cast throws; an Int 5 becomes 5.0.
    val amount = (value as Number).toDouble()
    delay(100L)
    val load = executionResultFlowWith(
        executionResultFlow {
            combineTextAmount(amount)
        },
        bonusDetailState,
    )
    collector.emitAll(load)
}

/*
 * Maps each jalvedor emission into one amount via the paired collector; every collect starts a new
 * collection of the source flow.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JalvedorViewModelJalvedorAmountChangeMap(
    private val flow: Flow<JalvedorData?>,
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        flow.collect(JalvedorViewModelJalvedorAmountChangeMapCollector(collector))
    }
}

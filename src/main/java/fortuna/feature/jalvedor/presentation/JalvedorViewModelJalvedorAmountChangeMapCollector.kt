package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import kotlinx.coroutines.flow.FlowCollector

class JalvedorViewModelJalvedorAmountChangeMapCollector(private val collector: FlowCollector<Double>): FlowCollector<JalvedorData?> {
    // Emits the total stake plus the handling fee, missing parts counted as zero
    override suspend fun emit(value: JalvedorData?) {
        val stakeTotal = value?.stake?.stakeTotal ?: 0.0
        val handlingFee = value?.handlingFee?.amount ?: 0.0
        // A stake of 10.0 with no handling fee emits 10.0; a null jalvedor emits 0.0.
        collector.emit(stakeTotal + handlingFee)
    }
}

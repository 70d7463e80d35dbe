package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.HandlingFee
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorStake
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The bet slip's amount to pay: the slip's total stake plus its handling fee, a missing part counted as zero. */
class JalvedorAmountTest {

    @Test fun theAmountToPayIsTheStakePlusTheHandlingFee() = runBlocking {
        val slips = flowOf(
            JalvedorData(stake = JalvedorStake(stakeTotal = 100.0), handlingFee = HandlingFee(5.0, 0.05, "PERCENT")),
            JalvedorData(stake = JalvedorStake(stakeTotal = 250.0)),
            JalvedorData(handlingFee = HandlingFee(2.5, 0.05, "PERCENT")),
            null,
        )
        assertEquals(listOf(105.0, 250.0, 2.5, 0.0), JalvedorViewModelJalvedorAmountChangeMap(slips).toList())
    }
}

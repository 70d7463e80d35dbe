/*
 * Shares the most recent jalvedor number. It first records an ARENA confirmation event with the
 * quick-stake amount and the legs, then calls the share use case with that number, and finally
 * passes the result to handleShareResult.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.models.ConfirmationEventAction

internal suspend fun shareToEvlaFen(
    overaskData: OveraskData,
    model: JalvedorViewModel,
    jalvedorData: JalvedorData,
) {
    // A null or empty number list returns here, so nothing is tracked or shared.
    val jalvedorNumber = overaskData.jalvedorNumbers?.lastOrNull() ?: return
    model.jalvedorActions.trackConfirmationEvent(
        jalvedorAmount = model.quickStakeAmountState,
        action = ConfirmationEventAction.ARENA,
        placedJalvedorData = model.legsFlow,
    )
    val result = model.shareBetUseCase(code = jalvedorNumber)
    model.handleShareResult(
        jalvedorData = jalvedorData,
        overaskData = overaskData,
        result = result,
    )
}

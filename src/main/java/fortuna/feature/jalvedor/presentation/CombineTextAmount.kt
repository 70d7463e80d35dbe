/*
 * Hands an amount unchanged to the combined interactor, suspending until the update returns.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor

suspend fun JalvedorViewModel.combineTextAmount(amount: Double) {
    combinedJalvedorInteractor.updateAmount(amount = amount)
}

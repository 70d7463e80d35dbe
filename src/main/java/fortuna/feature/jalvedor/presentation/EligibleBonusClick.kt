/*
 * Binds one bonus to a callback, so a parameterless click handler can forward that bonus when
 * invoked.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorBonus

internal class EligibleBonusClick(
    private val onEligibleClicked: (JalvedorBonus) -> Unit,
    private val jalvedorBonus: JalvedorBonus
) : () -> Unit {
    override fun invoke() {
        onEligibleClicked(jalvedorBonus)
    }
}

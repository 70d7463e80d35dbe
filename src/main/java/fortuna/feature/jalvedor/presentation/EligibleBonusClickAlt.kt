/*
 * Works the same as EligibleBonusClick: a parameterless function that passes its stored bonus to
 * the callback.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorBonus

internal class EligibleBonusClickAlt(
    private val onEligibleClicked: (JalvedorBonus) -> Unit,
    private val jalvedorBonus: JalvedorBonus
) : () -> Unit {
    override fun invoke() {
        onEligibleClicked(jalvedorBonus)
    }
}

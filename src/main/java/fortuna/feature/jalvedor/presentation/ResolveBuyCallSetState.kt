/*
 * A mapping function that copies each bonus entry, keeping its response and passing the given
 * action, even if null, as the copy's second argument.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.JalvedorAction
import melnotro.jalvedor.model.Shop58BonusesData

class ResolveBuyCallSetState(private val state: JalvedorAction?) :
    (Shop58BonusesData) -> Shop58BonusesData {
    override fun invoke(it: Shop58BonusesData): Shop58BonusesData {
        return it.copy(it.shop58BonusesDataResponse, state)
    }
}

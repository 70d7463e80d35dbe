/*
 * A predicate that accepts a bonus entry only when its response's systemName exactly equals the
 * given bonusId, case included.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.model.Shop58BonusesData

class ResolveBuyCallMatchesBonus(private val bonusId: String) : (Shop58BonusesData) -> Boolean {
    override fun invoke(it: Shop58BonusesData): Boolean {
        return it.shop58BonusesDataResponse.systemName == bonusId
    }
}

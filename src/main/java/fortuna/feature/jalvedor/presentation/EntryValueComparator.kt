package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.ui.BonusItem2

/**
 * Orders bonus items by bonusDefinitionId alone; other fields are ignored.
 */
class EntryValueComparator : Comparator<BonusItem2> {
    override fun compare(o1: BonusItem2, o2: BonusItem2): Int {
        return compareValues(o1.bonusDefinitionId, o2.bonusDefinitionId)
    }
}

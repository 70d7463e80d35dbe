/*
 * Sorts bonus items in ascending order of their bonusDefinitionId, using the natural ordering of
 * that value.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.ui.BonusItemState

class EntryValueComparator : Comparator<BonusItemState> {
    override fun compare(o1: BonusItemState, o2: BonusItemState): Int {
        return compareValues(o1.bonusDefinitionId, o2.bonusDefinitionId)
    }
}

/*
 * Orders bonus items by their eligibility type's order value; an item with no eligibility type
 * compares as null, which sorts first.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.ui.BonusItemState

class EligibilityOrderComparator : Comparator<BonusItemState> {
    override fun compare(o1: BonusItemState, o2: BonusItemState): Int {
        return compareValues(o1.eligibilityType?.order, o2.eligibilityType?.order)
    }
}

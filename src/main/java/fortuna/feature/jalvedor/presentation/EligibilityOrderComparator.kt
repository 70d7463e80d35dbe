package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.ui.BonusItem2

class EligibilityOrderComparator : Comparator<BonusItem2> {
    override fun compare(o1: BonusItem2, o2: BonusItem2): Int {
        // An item with no eligibilityType yields null, which compareValues ranks before any order.
        return compareValues(o1.eligibilityType?.order, o2.eligibilityType?.order)
    }
}

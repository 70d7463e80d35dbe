/*
 * Sorts quick navigation items in ascending order value; a null item or order sorts first.
 */
package cz.pelvalin.fortuna.repository

import melnotro.navigation.QuickNavigationItem

class QuickNavigationItemComparator : Comparator<QuickNavigationItem> {
    override fun compare(a: QuickNavigationItem?, b: QuickNavigationItem?): Int {
        return compareValues(a?.order, b?.order)
    }
}

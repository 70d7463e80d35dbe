/*
 * Orders legs by whether their group in the given jalvedor is flagged as banker, for use when
 * sorting legs.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.LegData

class BankerLegComparator(
    private val jalvedor: JalvedorData,
) : Comparator<LegData> {
    override fun compare(o1: LegData, o2: LegData): Int {
        val bankerO1 = jalvedor.groups?.get(o1.groupName.orEmpty())?.banker == true
        val bankerO2 = jalvedor.groups?.get(o2.groupName.orEmpty())?.banker == true
        // Boolean ordering puts false before true, so banker legs sort last; a missing groups map,
        // missing group or null banker flag all count as false.
        return compareValues(bankerO1, bankerO2)
    }
}

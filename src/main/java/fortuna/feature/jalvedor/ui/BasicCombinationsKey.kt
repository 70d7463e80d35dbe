/*
 * Uses a group's own index field as its key, not the group's position in the list.
 */
package fortuna.feature.jalvedor.ui

import melnotro.jalvedor.model.CombinationsGroup

internal object BasicCombinationsKey : Function1<CombinationsGroup, Any?> {
    fun key(ticket: CombinationsGroup): Any? = ticket.index

    override fun invoke(p1: CombinationsGroup): Any? = key(p1)
}

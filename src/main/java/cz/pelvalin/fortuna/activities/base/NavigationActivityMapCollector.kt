/*
 * Forwards each dismiss listener downstream as true when one is set, false when null.
 */
package cz.pelvalin.fortuna.activities.base

import melnotro.dialog.DismissListener
import kotlinx.coroutines.flow.FlowCollector

class NavigationActivityMapCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<DismissListener?> {
    override suspend fun emit(value: DismissListener?) {
        downstream.emit(value != null)
    }
}

/*
 * Marks the activity's bottom sheet visible exactly while the emitted dismiss listener is
 * non-null.
 */
package cz.pelvalin.fortuna.activities.base

import melnotro.dialog.DismissListener
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(
    private val activity: NavigationActivity
) : FlowCollector<DismissListener?> {

    override suspend fun emit(value: DismissListener?) {
        activity.isBottomSheetVisible = value != null
    }
}

package cz.pelvalin.fortuna.activities.base

import melnotro.dialog.DismissListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream value to whether it is present (non-null).
 */
class NavigationActivityMapFlow(
    private val source: Flow<DismissListener?>,
) : Flow<Boolean> {
    /**
     * Each collection collects `source` again, so every collector gets its own upstream
     * subscription.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NavigationActivityMapCollector(collector))
    }
}

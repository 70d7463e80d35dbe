/*
 * Forwards a clicked checkbox index, together with the groups list captured at construction, to
 * the checkbox handler.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.model.CombinationsGroup

internal class CombinationsCheckboxClick(
    private val onCheckboxClicked: (Int, List<CombinationsGroup>) -> Unit,
    private val groups: List<CombinationsGroup>,
) : (Int) -> Unit {
    fun notifyCheckboxClicked(index: Int) {
        onCheckboxClicked(index, groups)
    }

    /**
     * Invoking the object as a function has the same effect as calling notifyCheckboxClicked
     * directly.
     */
    override fun invoke(p1: Int) {
        notifyCheckboxClicked(p1)
    }
}

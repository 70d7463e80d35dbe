/*
 * Reports ChangesHandlingType.UPWARD to the odds-change selection handler on every invocation, as
 * a reusable callback object.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.ChangesHandlingType

internal class OddChangeUpwardClick(
    private val onOddChangeSelected: (ChangesHandlingType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onOddChangeSelected(ChangesHandlingType.UPWARD)
    }
}

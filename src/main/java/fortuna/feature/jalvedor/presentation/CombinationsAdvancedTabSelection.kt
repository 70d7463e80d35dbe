/*
 * Callback object that reports CombinationsTab.ADVANCED to the wrapped tab handler on every
 * invocation.
 */
package fortuna.feature.jalvedor.presentation

internal class CombinationsAdvancedTabSelection(
    private val onMaxicombiTabSelected: (CombinationsTab) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onMaxicombiTabSelected(CombinationsTab.ADVANCED)
    }
}

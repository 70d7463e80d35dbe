/*
 * Callback object that reports CombinationsTab.BASIC to the wrapped tab handler on every
 * invocation.
 */
package fortuna.feature.jalvedor.presentation

internal class CombinationsBasicTabSelection(
    private val onMaxicombiTabSelected: (CombinationsTab) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onMaxicombiTabSelected(CombinationsTab.BASIC)
    }
}

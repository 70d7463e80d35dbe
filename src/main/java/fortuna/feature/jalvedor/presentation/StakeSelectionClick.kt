/*
 * Wraps a parameterless callback; invoking this object simply calls it.
 */
package fortuna.feature.jalvedor.presentation

internal class StakeSelectionClick(
    private val onSelectionClicked: () -> Unit
) : () -> Unit {
    override fun invoke() = onSelectionClicked()
}

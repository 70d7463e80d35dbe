/*
 * Function object that simply runs the wrapped action each time it is invoked.
 */
package fortuna.feature.jalvedor.presentation

internal class BonusDetailInvokeAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}

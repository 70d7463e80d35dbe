/*
 * Supplies one shared callback that does nothing when invoked and returns at once.
 */
package fortuna.feature.jalvedor.presentation

object ShowBottomSheetSuccessCallback : () -> Unit {
    override fun invoke() {}
}

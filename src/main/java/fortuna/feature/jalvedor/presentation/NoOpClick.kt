/*
 * Shared stateless click handler that does nothing when invoked.
 */
package fortuna.feature.jalvedor.presentation

internal object NoOpClick : () -> Unit {
    override fun invoke() {}
}

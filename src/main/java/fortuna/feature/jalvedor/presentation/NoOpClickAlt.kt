/*
 * A second stateless singleton handler whose invocation has no effect.
 */
package fortuna.feature.jalvedor.presentation

internal object NoOpClickAlt : () -> Unit {
    override fun invoke() {}
}

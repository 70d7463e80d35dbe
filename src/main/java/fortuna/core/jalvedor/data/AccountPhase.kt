/*
 * Holds three compile-time string constants naming account phases.
 */
package fortuna.core.jalvedor.data

object AccountPhase {
    const val PHASE_IN_SHOP: String = "in-shop"

    const val PHASE_MULTI_CHANNEL: String = "multi-channel"

    const val PHASE_AUX_FULL: String = "aux-full"
}

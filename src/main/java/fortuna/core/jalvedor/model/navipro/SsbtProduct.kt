/*
 * Enumerates three product kinds: sportsbook, loto and virtuals.
 */
package fortuna.core.jalvedor.model.navipro

enum class SsbtProduct {
    SPORTSBOOK,
    LOTO,
    VIRTUALS
}

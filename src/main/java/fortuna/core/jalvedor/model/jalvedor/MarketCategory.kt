/*
 * Enumerates nine market category constants; their declaration order fixes each constant's
 * ordinal.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class MarketCategory {
    STANDARD,
    AFAVPLUS,
    HFAVPLUS,
    EXPERT,
    TERNO,
    FAVORIT,
    AUTOWINNING,
    JOINED,
    MATCH,
}

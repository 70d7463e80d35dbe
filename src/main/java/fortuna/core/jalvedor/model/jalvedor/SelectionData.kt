/*
 * Holds one selection's ids, names, odds limits and market state; only name lacks a default, so
 * callers must pass it, even as null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class SelectionData(
    val selectionId: String? = null,
    val minAko: Int? = null,
    val minOdds: Double? = null,
    val names: Map<String, String>? = null,
    val name: String?,
    val odds: Double? = null,
    val outcomeId: String? = null,
    val state: MarketState? = null,
)

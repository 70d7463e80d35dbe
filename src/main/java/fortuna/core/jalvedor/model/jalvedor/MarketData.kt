/*
 * Holds the data for one market, keyed by a required marketId. Every other field is nullable and
 * defaults to null, so a market can be built from its id alone.
 */
package fortuna.core.jalvedor.model.jalvedor

/**
 * As a data class, equals and hashCode compare every field, so two markets with the same marketId
 * but different state are not equal.
 */
data class MarketData(
    val marketId: String,
    val category: MarketCategory? = null,
    val groupId: String? = null,
    val parentId: String? = null,
    val infoNumber: String? = null,
    val marketLimits: MarketLimitsData? = null,
    val marketTypeId: String? = null,
    val names: Map<String, String>? = null,
    val name: String? = null,
    val note: String? = null,
    val parameter: String? = null,
    val outcomeResult: String? = null,
    val shortcut: String? = null,
    val shortcuts: Map<String, String>? = null,
    val additionalProperties: String? = null,
    val state: MarketState? = null
)

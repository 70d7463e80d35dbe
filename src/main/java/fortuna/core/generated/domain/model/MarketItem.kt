/*
 * Immutable data class for one market with equality, copy and destructuring generated by Kotlin;
 * every property is nullable and defaults to null, so callers may set any subset.
 */
package fortuna.core.generated.domain.model

data class MarketItem(
  val marketId: String? = null,
  val nameMarket: String? = null,
  val sortOrder: Long? = null,
  val info: Int? = null,
  val odds: List<OddsItem>? = null,
  val favoritPlus: Boolean? = null,
  val description: String? = null,
  val specialMarketType: String? = null,
  val supportGroup: MarketSupportData? = null,
  val supportGroupEx: MarketSupportData? = null
)

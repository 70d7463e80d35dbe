/*
 * Wraps one nullable String-to-Int map; null, the default, is distinct from an empty map.
 */
package fortuna.core.generated.domain.model

data class MarketSupportData(
  val markets: Map<String, Int>? = null
)

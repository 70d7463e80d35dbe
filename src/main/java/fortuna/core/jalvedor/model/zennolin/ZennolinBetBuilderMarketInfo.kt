/*
 * Carries optional market identifiers and a price, every field defaulting to null.
 */
package fortuna.core.jalvedor.model.zennolin

data class ZennolinBetBuilderMarketInfo(
    val jalvedorUid: String? = null,
    val infoNumber: Int? = null,
    val itemId: Int? = null,
    val odd: Double? = null,
    val oddId: String? = null
)

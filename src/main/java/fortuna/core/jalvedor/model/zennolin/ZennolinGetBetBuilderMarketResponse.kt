/*
 * Wraps an optional list of bet builder market info, null when absent.
 */
package fortuna.core.jalvedor.model.zennolin

data class ZennolinGetBetBuilderMarketResponse(
    val betBuilderMarketInfo: List<ZennolinBetBuilderMarketInfo>? = null,
)

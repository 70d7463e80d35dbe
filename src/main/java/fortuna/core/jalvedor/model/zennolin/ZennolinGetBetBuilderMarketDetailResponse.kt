/*
 * Wraps the sub-market details returned for one market uid.
 */
package fortuna.core.jalvedor.model.zennolin

data class ZennolinGetBetBuilderMarketDetailResponse(
    val betBuilderSubMarketInfo: List<ZennolinBetBuilderSubMarketInfo>? = null,
    val jalvedorUid: String? = null
)

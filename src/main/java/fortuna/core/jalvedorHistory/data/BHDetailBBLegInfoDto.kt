/*
 * Leg-detail response: the leg's jalvedorUid and its sub-market info.
 */
package fortuna.core.jalvedorHistory.data

data class BHDetailBBLegInfoDto(
    val jalvedorUid: String,
    val betBuilderSubMarketInfo: List<BetBuilderSubMarketInfo>,

)

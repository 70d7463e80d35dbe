/*
 * Gson reads the GROUP_COMBI, LEG_COMBI and FALC JSON keys into three RosterType fields declared
 * non-null.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

data class WinningCombinationType(
    @SerializedName("GROUP_COMBI")
    val groupCombi: RosterType,
    @SerializedName("LEG_COMBI")
    val legCombi: RosterType,
    @SerializedName("FALC")
    val falc: RosterType
)

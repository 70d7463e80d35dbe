/*
 * Pairs online and retail JalvedorInfoData, which Gson reads from the JSON keys ONLINE and RETAIL.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

data class JalvedorInfo(
    @SerializedName("ONLINE")
    val online: JalvedorInfoData,
    @SerializedName("RETAIL")
    val retail: JalvedorInfoData,
)

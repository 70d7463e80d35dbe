/*
 * Gson reads one FinancialData per channel from the JSON keys ONLINE, RETAIL and SSBT.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

data class Financials(
    @SerializedName("ONLINE")
    val online: FinancialData,

    @SerializedName("RETAIL")
    val retail: FinancialData,

    @SerializedName("SSBT")
    val ssbt: FinancialData
)

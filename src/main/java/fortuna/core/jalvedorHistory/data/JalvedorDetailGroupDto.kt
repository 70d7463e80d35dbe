/*
 * Gson-mapped group holding a name, placed odds and its legs, each nullable when absent.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName

data class JalvedorDetailGroupDto(
    @SerializedName("name")
    val name: String?,

    @SerializedName("oddsPlaced")
    val oddsPlaced: Double?,

    @SerializedName("legs")
    val legs: List<JalvedorDetailLegDto>?
)

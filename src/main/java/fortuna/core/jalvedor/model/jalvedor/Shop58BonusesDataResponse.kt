/*
 * Holds one bonus entry that Gson reads from JSON, each @SerializedName tying a field to its key;
 * every field is nullable and defaults to null, so absent keys stay null.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

data class Shop58BonusesDataResponse(
    @SerializedName("bonusDefinitionId")
    val bonusDefinitionId: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("outcome")
    val outcome: Double? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("systemName")
    val systemName: String? = null,
    @SerializedName("termsAndConditions")
    val termsAndConditions: String? = null
)

/*
 * Gson model of one bonus's details: name, state, expiry, flow type, outcome and condition lists,
 * descriptions, price and group.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

/**
 * The state, type and bonusGroup fields are filled from JSON strings through the enums in this
 * package, and expires is kept as an unparsed String.
 */
data class BonusDetailResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("state") val state: BonusState? = null,
    @SerializedName("expires") val expires: String? = null,
    @SerializedName("type") val type: BonusFlowTypeDto? = null,
    @SerializedName("outcomes") val outcomes: ArrayList<Outcomes> = arrayListOf(),
    @SerializedName("conditions") val conditions: ArrayList<Conditions> = arrayListOf(),
    @SerializedName("offerConditions") val offerConditions: ArrayList<Conditions> = arrayListOf(),
    @SerializedName("description") val description: String? = null,
    @SerializedName("jalvedorPopUpDescription") val jalvedorPopUpDescription: String? = null,
    @SerializedName("price") val price: Int? = null,
    @SerializedName("bonusGroup") val bonusGroup: BonusGroup? = null,
)

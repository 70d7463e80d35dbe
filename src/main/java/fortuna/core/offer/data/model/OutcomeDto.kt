/*
 * Holds one outcome entry with its odds as read from JSON by Gson, each property bound to its key
 * by SerializedName; order nests an OutcomeOrderDto row and column position.
 */
package fortuna.core.offer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so keys absent from the payload stay null.
 */
data class OutcomeDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("marketId")
    val marketId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("longName")
    val longName: String? = null,
    @SerializedName("odds")
    val odds: Double? = null,
    @SerializedName("previousOdds")
    val previousOdds: Double? = null,
    @SerializedName("order")
    val order: OutcomeOrderDto? = null,
    @SerializedName("displayType")
    val displayType: DisplayTypeDto? = null,
    @SerializedName("relatedContingency")
    val relatedContingency: Boolean? = null,
    @SerializedName("idRef")
    val idRef: Int? = null
)

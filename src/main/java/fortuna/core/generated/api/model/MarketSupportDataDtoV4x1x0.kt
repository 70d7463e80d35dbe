package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * The markets that support a market, keyed by market id.
 */
data class MarketSupportDataDtoV4x1x0(
    @SerializedName("markets") val markets: Map<String, Int>? = null,
)

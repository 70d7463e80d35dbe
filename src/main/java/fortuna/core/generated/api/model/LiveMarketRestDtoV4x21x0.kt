package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * One live market with its odds.
 */
data class LiveMarketRestDtoV4x21x0(
    @SerializedName("id") val id: String? = null,
    @SerializedName("subNames") val subNames: Map<String, String>? = null,
    @SerializedName("sortOrder") val sortOrder: Long? = null,
    @SerializedName("eventId") val eventId: String? = null,
    @SerializedName("odds") val odds: List<LiveOddsRestDtoV4x21x0>? = null,
    @SerializedName("eventKind") val eventKind: EventKind? = null,
    @SerializedName("supportGroup") val supportGroup: MarketSupportDataDtoV4x1x0? = null,
    @SerializedName("supportGroupEx") val supportGroupEx: MarketSupportDataDtoV4x1x0? = null,
    @SerializedName("desc") val desc: Map<String, String>? = null,
    @SerializedName("marketSubject") val marketSubject: MarketSubject? = null,
) {
    /**
     * The wire value is handed on by name (value), so no constant is listed here.
     */
    enum class EventKind(val value: String)

    /**
     * A PLAYER market lays its odds out per team (see OddStateMapper).
     */
    enum class MarketSubject(val value: String) {
        @SerializedName("PLAYER") PLAYER("PLAYER"),
    }
}

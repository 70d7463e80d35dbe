package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * One live event of the live tree or of the top-events widget.
 */
data class LiveEventTreeItemRestDtoV4x21x0(
    @SerializedName("id") val id: String? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("sportId") val sportId: String? = null,
    @SerializedName("zonedStart") val zonedStart: String? = null,
    @SerializedName("channelId") val channelId: Int? = null,
    @SerializedName("names") val names: Map<String, String>? = null,
    @SerializedName("popularMarkets") val popularMarkets: List<LiveMarketRestDtoV4x21x0>? = null,
    @SerializedName("mainMarket") val mainMarket: LiveMarketRestDtoV4x21x0? = null,
    @SerializedName("marketsCount") val marketsCount: Long? = null,
    @SerializedName("info") val info: Map<String, String>? = null,
    @SerializedName("actual") val actual: Map<String, String>? = null,
    @SerializedName("gameTime") val gameTime: Map<String, String>? = null,
    @SerializedName("participantH1") val participantH1: Map<String, String>? = null,
    @SerializedName("participantA1") val participantA1: Map<String, String>? = null,
    @SerializedName("participantH1IconFileName") val participantH1IconFileName: String? = null,
    @SerializedName("participantA1IconFileName") val participantA1IconFileName: String? = null,
    @SerializedName("score") val score: String? = null,
    @SerializedName("stream") val stream: Boolean? = null,
    @SerializedName("streamMediaType") val streamMediaType: StreamMediaType? = null,
    @SerializedName("matchTracker") val matchTracker: Boolean? = null,
    @SerializedName("matchTrackerData") val matchTrackerData: BetradarMatchTrackerDataRestDtoV4x9x0? = null,
    @SerializedName("matchTrackerType") val matchTrackerType: MatchTrackerType? = null,
    @SerializedName("competitionId") val competitionId: String? = null,
    @SerializedName("matchOrder") val matchOrder: Int? = null,
    @SerializedName("secondsRemaining") val secondsRemaining: Int? = null,
    @SerializedName("clockStopped") val clockStopped: Boolean? = null,
    @SerializedName("prematchItem") val prematchItem: String? = null,
    @SerializedName("mirrorReflex") val mirrorReflex: Boolean? = null,
    @SerializedName("analysis") val analysis: Boolean? = null,
    @SerializedName("scoreboard") val scoreboard: Map<String, Int>? = null,
    @SerializedName("carouselOrder") val carouselOrder: Int? = null,
) {
    /**
     * The wire value is handed on by name (value), so no constant is listed here.
     */
    enum class StreamMediaType(val value: String)

    /**
     * The wire value is handed on by name (value), so no constant is listed here.
     */
    enum class MatchTrackerType(val value: String)
}

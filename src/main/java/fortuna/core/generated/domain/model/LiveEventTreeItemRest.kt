package fortuna.core.generated.domain.model

/**
 * A live event of the top events carousel, as the home page keeps it: the REST event with its
 * localised texts (locale to text), its markets already converted, and the sport names its sport
 * wrapper handed down (null for events that came without one).
 */
data class LiveEventTreeItemRest(
    val id: String? = null,
    val order: Int? = null,
    val sportId: String? = null,
    val zonedStart: String? = null,
    val channelId: Int? = null,
    val names: Map<String, String>? = null,
    val sportNames: Map<String, String>? = null,
    val popularMarkets: List<LiveMarketRest>? = null,
    val mainMarket: LiveMarketRest? = null,
    val marketsCount: Long? = null,
    val info: Map<String, String>? = null,
    val actual: Map<String, String>? = null,
    val gameTime: Map<String, String>? = null,
    val participantH1: Map<String, String>? = null,
    val participantA1: Map<String, String>? = null,
    val participantH1IconFileName: String? = null,
    val participantA1IconFileName: String? = null,
    val score: String? = null,
    val stream: Boolean? = null,
    val streamMediaType: StreamMediaType? = null,
    val matchTracker: Boolean? = null,
    val matchTrackerData: BetradarMatchTrackerDataRest? = null,
    val matchTrackerType: MatchTrackerType? = null,
    val competitionId: String? = null,
    val matchOrder: Int? = null,
    val secondsRemaining: Int? = null,
    val clockStopped: Boolean? = null,
    val prematchItem: String? = null,
    val mirrorReflex: Boolean? = null,
    val analysis: Boolean? = null,
    val scoreboard: Map<String, Int>? = null,
    val carouselOrder: Int? = null,
) {
    /** Constants carry the wire value's name, so a wire value maps by valueOf. */
    enum class StreamMediaType

    enum class MatchTrackerType
}

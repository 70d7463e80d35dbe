package fortuna.feature.prematch.model.matches

import com.google.gson.annotations.SerializedName
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.Odd
import org.joda.time.DateTime

/**
 * One prematch match of a competition list. matchid identifies the match in the offer, eventId
 * the event; liveId is set while the match also runs live.
 */
data class MatchItem(
    val matchid: String? = null,
    val eventId: String? = null,
    val matchName: String? = null,
    val matchDateTime: DateTime? = null,
    val participantH1: String? = null,
    val participantA1: String? = null,
    @SerializedName(value = "iconaApp", alternate = ["ikonaApp"])
    val iconaApp: String? = null,
    val numberOdds: Int? = null,
    val marketsCount: Int? = null,
    val liveId: String? = null,
    val zennolinId: Int? = null,
    val statsAvailable: Boolean? = null,
    val analysis: Boolean = false,
    val participantH1IconFileName: String? = null,
    val participantA1IconFileName: String? = null,
    val markets: List<MarketItem>? = null,
    val odds: List<Odd>? = null,
    @SerializedName(value = "isFavoritPlus", alternate = ["favoritPlus"])
    val favoritPlus: Boolean = false,
) {
    fun isFavoritPlus(): Boolean = favoritPlus
}

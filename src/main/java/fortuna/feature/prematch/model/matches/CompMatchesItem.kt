package fortuna.feature.prematch.model.matches

import com.google.gson.annotations.SerializedName
import fortuna.core.odds.data.ImgWidget

/**
 * One competition of a filtered-matches answer with its matches. iconaApp is the sport's icon key
 * (also the sport id of the statistics); statsAvailable null counts as no statistics.
 */
data class CompMatchesItem(
    @SerializedName(value = "competitionid", alternate = ["competitionId"])
    val competitionid: String? = null,
    val nameCompetition: String? = null,
    @SerializedName(value = "iconaApp", alternate = ["ikonaApp"])
    val iconaApp: String? = null,
    val statsAvailable: Boolean? = null,
    val comment: String? = null,
    val popularMarketId: String? = null,
    val matches: List<MatchItem>? = null,
    val imgWidget: ImgWidget? = null,
    val popularMarketOptions: List<PopularMarketOption>? = null,
)

/*
 * Holds one match's details as read by Gson, with each id field accepting either a lowercase or a
 * camelCase JSON key and the match time read from a zoned-time key. The participant helpers pass
 * home or away names through join, which drops missing parts. transformToMap flattens the ids, the
 * names and the first market into a string-keyed map. All fields are immutable, so both helpers
 * depend only on values set at construction.
 */
package fortuna.core.odds.data

import com.google.gson.annotations.SerializedName
import cz.pelvalin.fortuna.model.live.MarketGroup
import org.joda.time.DateTime

data class MatchDetailModel (

    @SerializedName(value = "sportid", alternate = ["sportId"])
    val sportid : String? = null,
    val nameSport : String? = null,

    @SerializedName(value = "leagueid", alternate = ["leagueId"])
    val leagueid : String? = null,
    val nameLeague : String? = null,

    @SerializedName(value = "competitionid", alternate = ["competitionId"])
    val competitionid : String? = null,
    val nameCompetition : String? = null,

    @SerializedName(value = "matchid", alternate = ["matchId"])
    val matchid : String? = null,
    val nameMatch : String? = null,

    @SerializedName("matchDateTimeZonedTime")
    val matchDateTime : DateTime? = null,

    val participantH1: String? = null,
    val participantA1: String? = null,
    val participantH2: String? = null,
    val participantA2: String? = null,

    val markets: List<MarketItem>? = null,
    val marketGroups : List<MarketGroup>? = null,
    val marketsSize: Int = 0,

    val analysis : Boolean = false,
    val note: String? = null,

    val statsAvailable: Boolean? = null,
    val ikonaApp : String? = null,
    val liveId : String? = null,
    val zennolinId : Int? = null,
    val imgWidget : ImgWidget? = null


) {

    /**
     * The literal text "null" also counts as missing, so a serialized null never appears in a
     * joined name.
     */
    private fun hasValue(value: String?): Boolean = when {
        value.isNullOrEmpty() -> false
        value == "null" -> false
        else -> true
    }

    /**
     * Example: ("A", "B", " / ") gives "A / B", (null, "B") gives "B", ("A", "null") gives "A",
     * and two missing names give an empty string.
     */
    fun join(name1: String?, name2: String?, joint: String): String? {
        val fst = hasValue(name1)
        val snd = hasValue(name2)
        return when {
            fst and snd -> name1 + joint + name2
            !fst -> if (snd) name2 else ""
            else -> name1
        }
    }

    fun getAwayParticipants() : String = join(participantA1, participantA2, WIDE_JOINT) ?: ""

    fun getHomeParticipants() : String = join(participantH1, participantH2, WIDE_JOINT) ?: ""

    companion object {
        const val WIDE_JOINT = " / "

    }


        /**
         * matchTitle is passed in rather than built here, and the map keys use camelCase whichever
         * JSON spelling filled the fields.
         */
        fun transformToMap(matchTitle: String): Map<String, Any?> {
            // firstOrNull yields null both when markets is null and when it is empty, and any
            // later markets are ignored.
            val market = this.markets?.firstOrNull()

            val map = mutableMapOf<String, Any?>(
                "sportId" to this.sportid,
                "sportName" to this.nameSport,
                "leagueId" to this.leagueid,
                "leagueName" to this.nameLeague,
                "competitionId" to this.competitionid,
                "competitionName" to this.nameCompetition,
                "matchId" to this.matchid,
                "compoundMatchTitle" to matchTitle
            )
            // Market entries are only present when the match has a market
            if (market != null) {
                map["marketId"] = market.marketid
                map["marketName"] = market.nameMarket
            }
            return map
        }

    }

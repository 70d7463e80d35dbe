/*
 * Holds one live event from the event tree as deserialized data, with names kept as maps keyed by
 * locale. List code matches items by id and sport, while hasSameContent reports every match as
 * changed. deepCopy rebuilds the collections, and the companion converts between event ids and
 * numeric match ids.
 */
package cz.pelvalin.fortuna.model.live

import com.google.gson.annotations.SerializedName

import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.live.stream.StreamMediaType
import cz.pelvalin.fortuna.model.statistics.MatchTrackerData
import cz.pelvalin.fortuna.utils.TimeFormatter

import fortuna.core.odds.data.DeepCopy
import fortuna.core.odds.data.Market
import fortuna.core.ticket.data.TicketKind

import melnotro.listitem.SportListItem

import java.util.LinkedList

import org.joda.time.DateTime

/**
 * Gson fills start from the JSON key "zonedStart" and competitionNames from "names".
 */
data class LiveEventTreeItem(
    val id: String,
    val order: Int? = null,
    val matchOrder: Int? = null,
    val sportId: String? = null,
    @SerializedName("zonedStart")
    val start: DateTime? = null,
    val channelId: Int? = null,
    @SerializedName("names")
    val competitionNames: Map<String, String>? = null,
    val popularMarkets: List<Market>? = null,
    val mainMarket: Market? = null,
    val marketsCount: Long? = null,
    val info: Map<String, String>? = null,
    val actual: Map<String, String>? = null,
    var gameTime: Map<String, String>? = null,
    val participantH1: Map<String, String>? = null,
    val participantH1IconFileName: String? = null,
    val participantA1: Map<String, String>? = null,
    val participantA1IconFileName: String? = null,
    val score: String? = null,
    val stream: Boolean? = null,
    val streamMediaType: StreamMediaType?,
    val matchTracker: Boolean = false,
    val matchTrackerData: MatchTrackerData? = null,
    var isFavorite: Boolean = false,
    val mirrorReflex: Boolean? = null,
    val clockStopped: Boolean = false,
    val analysis: Boolean? = null,
    val scoreboard: Map<String, Int>? = null,
    val carouselOrder: Int? = null,
    val competitionId: String? = null,
) : DeepCopy.Copyable<LiveEventTreeItem>, SportListItem {

    /**
     * Uses an empty string when the formatter returns null.
     */
    val startDateAndTime get() = TimeFormatter.format("dd.MM. HH:mm", start) ?: ""
    val matchId get() = eventIdToMatchId(id)

    /**
     * The same id under another sport is a different entry.
     */
    override fun isSameItem(obj: SportListItem): Boolean {
        if (obj !is LiveEventTreeItem)
            return false

        return id == obj.id && sportId == obj.sportId
    }

    override fun hasSameContent(obj: SportListItem): Boolean {
        return false
    }

    fun getCompetitionName(locale: String) = competitionNames?.get(locale)

    /**
     * With smart odds on and popularMarkets present, that list is returned; otherwise a
     * one-element list of mainMarket, or null without one.
     */
    fun getMarketsForCard(isSmartOddsEnabled: Boolean) = if (isSmartOddsEnabled && popularMarkets != null) {
        popularMarkets
    } else {
        mainMarket?.let { listOf(it) }
    }

    fun getParticipantH1(locale: String?) = participantH1?.get(locale)

    fun getParticipantA1(locale: String?) = participantA1?.get(locale)


    // copy of this event with its own collections; the markets themselves are shared
    override fun deepCopy(): LiveEventTreeItem {
        return copy(
            competitionNames = competitionNames?.let { DeepCopy.deepCopy(it) },
            popularMarkets = popularMarkets?.let { LinkedList(it) },
            info = info?.let { DeepCopy.deepCopy(it) },
            actual = actual?.let { DeepCopy.deepCopy(it) },
            participantH1 = participantH1?.let { DeepCopy.deepCopy(it) },
            participantA1 = participantA1?.let { DeepCopy.deepCopy(it) },
            gameTime = gameTime?.let { DeepCopy.deepCopy(it) }
        )
    }

    companion object {

        /**
         * Drops the first three characters and parses the rest, so "ABC123" gives 123; a shorter
         * id or a non-numeric remainder throws.
         */
        fun eventIdToMatchId(id: String) = id.substring(3).toInt()
        /**
         * Builds the id as the live ticket kind's letter, then the configured site, then the match
         * id.
         */
        fun matchIdToEventId(matchId: String) = "${TicketKind.LIVE.firstLetter}${LocalConfig.site}$matchId"
    }
}

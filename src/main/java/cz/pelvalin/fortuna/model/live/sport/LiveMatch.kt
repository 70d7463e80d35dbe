package cz.pelvalin.fortuna.model.live.sport

import cz.pelvalin.fortuna.model.live.stream.LiveStreamType
import cz.pelvalin.fortuna.model.live.stream.StreamMediaType
import cz.pelvalin.fortuna.model.statistics.MatchTrackerData
import org.joda.time.DateTime

/**
 * Scoreboard of one live match as the live API sends it; LiveScoreboardDeserializer picks the
 * sport's subclass, which adds the sport's score fields.
 */
abstract class LiveMatch {
    val id: Int? = null
    val name: String? = null
    val sport: String = ""
    val esportType: String? = null
    val start: DateTime? = null
    val timer: Float? = null
    val secondsRemaining: Long? = null
    val hasAppendix: Boolean = false
    val matchTracker: Boolean = false
    val matchTrackerData: MatchTrackerData? = null
    val stream: Boolean = false
    val streamMediaType: StreamMediaType? = null
    val streamProvider: LiveStreamType? = null
    private val i18n: Map<String, I18N>? = null

    // What the live detail shares about the match (melnotro.livedetail.MatchData).
    val channel: Int? = null
    val team1Name: String? = null
    val team2Name: String? = null
    val mirrorReflex: Boolean = false
    val prematchItem: String? = null
    val statsActive: Boolean = false
    val status: String? = null

    /** Serving side: 1 or 2, 0 when the sport has none. */
    open val server: Byte
        get() = 0

    open val team1CollapsedScore: String?
        get() = null

    open val team2CollapsedScore: String?
        get() = null

    fun getI18N(site: String): I18N? = i18n?.get(site)

    /** The localized name of the match, followed by the running countdown when there is one. */
    open fun getTitle(site: String, activeCountdown: String?): String? {
        val title = getI18N(site)?.name ?: name ?: ""
        return if (activeCountdown.isNullOrEmpty()) title else "$title $activeCountdown"
    }

    data class I18N(val name: String? = null)
}

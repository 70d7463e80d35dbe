/*
 * Holds five optional strings about a live event, including a channel id, all null by default.
 */
package cz.pelvalin.fortuna.model.ticket

data class Miniscoreboard(
    val channelId: String? = null,
    val liveScore: String? = null,
    val liveInfo: String? = null,
    val liveActual: String? = null,
    val liveTime: String? = null
)

package cz.pelvalin.fortuna.model.homepage

import cz.pelvalin.fortuna.model.live.stream.StreamMediaType
import fortuna.core.odds.data.Market
import org.joda.time.DateTime

/** A live event as the homepage sends it; LiveEventMapper turns it into a LiveEventTreeItem. */
data class HomepageLiveEvent(
    val id: String? = null,
    val order: Int? = null,
    val matchOrder: Int? = null,
    val sportId: String? = null,
    val zonedStart: DateTime? = null,
    val channelId: Int? = null,
    val names: Map<String, String>? = null,
    val popularMarkets: List<Market>? = null,
    val mainMarket: Market? = null,
    val marketsCount: Long? = null,
    val info: Map<String, String>? = null,
    val actual: Map<String, String>? = null,
    val gameTime: Map<String, String>? = null,
    val participantH1: Map<String, String>? = null,
    val participantH1IconFileName: String? = null,
    val participantA1: Map<String, String>? = null,
    val participantA1IconFileName: String? = null,
    val score: String? = null,
    val stream: Boolean? = null,
    val streamMediaType: StreamMediaType? = null,
    val matchTracker: Boolean? = null
)

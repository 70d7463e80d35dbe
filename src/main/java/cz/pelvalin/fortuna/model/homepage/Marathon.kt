package cz.pelvalin.fortuna.model.homepage

import org.joda.time.DateTime

/** A marathon (betting contest) as the CMS lists it. */
data class Marathon(
    val id: Int = 0,
    val title: String? = null,
    val totalPrize: String? = null,
    val minimalPrize: String? = null,
    val approxPrize: String? = null,
    val minimalStake: String? = null,
    val start: DateTime? = null,
    val showStart: Boolean = false,
    val end: DateTime? = null,
    val showEnd: Boolean = false,
    val showTimeChart: Boolean = false,
    val picture: String? = null,
    val players: Int? = null,
    val showPlayers: Boolean = false,
    val playersTotal: Int? = null,
    val showPlayersTotal: Boolean = false,
    val showPlayerChart: Boolean = false,
    val info: String? = null,
    val clientQualified: Boolean? = null,
    val remainingJokers: Int? = null
)

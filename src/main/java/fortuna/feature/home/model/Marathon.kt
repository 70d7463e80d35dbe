package fortuna.feature.home.model

import org.joda.time.DateTime

/**
 * A marathon (betting contest) of the home page, with the state worked out from its dates and the client's
 * qualification (see MarathonListRepositoryImpl). Prizes are whole amounts in the client's currency.
 */
data class Marathon(
    val id: Int,
    val state: State,
    val title: String?,
    val totalPrize: Int?,
    val minimalPrize: Int?,
    val approxPrize: Int?,
    val minimalStake: String?,
    val start: DateTime?,
    val showStart: Boolean?,
    val end: DateTime?,
    val showEnd: Boolean?,
    val showTimeChart: Boolean?,
    val picture: String?,
    val players: Int?,
    val showPlayers: Boolean?,
    val playersTotal: Int?,
    val showPlayersTotal: Boolean?,
    val showPlayerChart: Boolean?,
    val info: String?,
    val clientQualified: Boolean?,
    val remainingJokers: Int?,
) {
    enum class State {
        QUALIFIED, UNQUALIFIED, UPCOMING, ENDED,
    }
}

package melnotro.scoreboard

import cz.pelvalin.mobile.stomp.domain.WebsocketResponse
import kotlinx.coroutines.flow.Flow

/**
 * The mini scoreboard changes the offer service pushes over its websocket (inserts, updates and
 * deletes of one fixture's scoreboard each), while someone collects them.
 */
interface WSMiniScoreBoardsRepository {
    val data: Flow<WebsocketResponse<MiniScoreBoard>>
}

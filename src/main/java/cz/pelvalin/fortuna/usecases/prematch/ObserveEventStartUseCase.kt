package cz.pelvalin.fortuna.usecases.prematch

import androidx.lifecycle.asFlow
import app.home.MatchStartNotifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether the user subscribed to the start of match [matchId] (a stored event start exists). */
class ObserveEventStartUseCase(private val matchesStartNotifier: MatchStartNotifier) {
    fun execute(matchId: String): Flow<Boolean> =
        matchesStartNotifier.observeMatch(matchId).asFlow().map { it != null }
}

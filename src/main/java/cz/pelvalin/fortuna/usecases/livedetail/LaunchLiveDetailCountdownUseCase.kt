package cz.pelvalin.fortuna.usecases.livedetail

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Locale

/**
 * Counts down the time left of a live match (the match clock of sports that count down) once a second, as "mm:ss",
 * down to "00:00".
 */
class LaunchLiveDetailCountdownUseCase {

    fun countdown(remainingSeconds: Int): Flow<String?> = flow {
        var left = remainingSeconds.coerceAtLeast(0)
        while (true) {
            emit(String.format(Locale.ROOT, "%02d:%02d", left / 60, left % 60))
            if (left == 0) break
            delay(1000L)
            left--
        }
    }
}

/*
 * Schedules a match start by handing the match id and start time to
 * MatchStartNotifier.scheduleMatchStart, after a null check on the id that throws before the
 * notifier is reached.
 */
package melnotro.matchdetail;

import app.home.MatchStartNotifier;

import kotlin.jvm.internal.Intrinsics;

public final class EventStartUpdater {
    public final MatchStartNotifier eventStartRepository;

    public EventStartUpdater(MatchStartNotifier eventStartRepository) {
        Intrinsics.checkNotNullParameter(eventStartRepository, "eventStartRepository");
        this.eventStartRepository = eventStartRepository;
    }

    public final void saveStartTime(String matchId, long startTime) {
        Intrinsics.checkNotNullParameter(matchId, "matchId");
        eventStartRepository.scheduleMatchStart(matchId, startTime);
    }
}

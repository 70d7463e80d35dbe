/*
 * Cancels the scheduled start for a match by handing its id to
 * MatchStartNotifier.cancelMatchStart, after a null check on the id that throws before the
 * notifier is reached.
 */
package melnotro.matchdetail;

import app.home.MatchStartNotifier;

import kotlin.jvm.internal.Intrinsics;

public final class EventStartCleaner {
    public final MatchStartNotifier eventStartRepository;

    public EventStartCleaner(MatchStartNotifier eventStartRepository) {
        Intrinsics.checkNotNullParameter(eventStartRepository, "eventStartRepository");
        this.eventStartRepository = eventStartRepository;
    }

    public final void clearStartTime(String matchId) {
        Intrinsics.checkNotNullParameter(matchId, "matchId");
        eventStartRepository.cancelMatchStart(matchId);
    }
}

/*
 * Decides whether a live event passes the league and time filters of a SolvaTo selection. A null
 * selection, or one with time filter -1 and no leagues, lets every event through.
 */
package app.auth;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;

import melnotro.solvato.LiveLeague;

import app.solvato.SolvaTo;

import melnotro.datetime.CacheSource;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class SolvaToEventMatcher {
    public final CacheSource clientTimestamp;

    public SolvaToEventMatcher(CacheSource clientTimestamp) {
        this.clientTimestamp = clientTimestamp;
    }

    public final boolean isEventInFilter(LiveEventTreeItem liveEventTreeItem, SolvaTo solvaTo, String liveLocale) {
        boolean inFilter = true;
        if (solvaTo != null && (solvaTo.getSelectedTimeFilter() != -1 || !solvaTo.getSelectedLeagues().isEmpty())) {
            if (!solvaTo.getSelectedLeagues().isEmpty()) {
                // The event has to belong to one of the selected leagues.
                boolean noLeagueMatches = true;
                for (Object league : solvaTo.getSelectedLeagues()) {
                    // League ids are compared with the event's competition name in the given live
                    // locale.
                    if (Intrinsics.areEqual(((LiveLeague) league).getId(), liveEventTreeItem.getCompetitionName(liveLocale))) {
                        noLeagueMatches = false;
                        break;
                    }
                }
                if (noLeagueMatches) {
                    return false;
                }
            }
            // Once the leagues match, a time filter of -1 means only the league check applies.
            if (solvaTo.getSelectedTimeFilter() == -1) {
                return true;
            }
            // The time filter is an hour count added to the clock's now. For example, 3 keeps
            // events starting no later than now plus three hours.
            DateTime selectedDate = this.clientTimestamp.now().plusHours(solvaTo.getSelectedTimeFilter());
            // An event with no start time always passes the time check.
            if (liveEventTreeItem.getStart() != null && !liveEventTreeItem.getStart().isBefore(selectedDate) && !liveEventTreeItem.getStart().isEqual(selectedDate)) {
                inFilter = false;
            }
        }
        return inFilter;
    }
}

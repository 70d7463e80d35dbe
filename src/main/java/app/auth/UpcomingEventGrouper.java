/*
 * Groups upcoming events into pairs of competition name and event list. It first sorts them by
 * sport order, with the higher liability count first on ties.
 */
package app.auth;

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class UpcomingEventGrouper {
    public final List groupByCompetition(List list) {
        // sortedWith is stable, so events tied on both keys keep their input order.
        List sortedEvents = CollectionsKt.sortedWith(list, new LiabilityComparator(new SportOrderComparator()));
        ArrayList groups = new ArrayList();
        ArrayList currentEvents = new ArrayList();
        String currentCompetition = null;
        for (UpcomingEvent upcomingEvent : (List<UpcomingEvent>) sortedEvents) {
            String competitionName = upcomingEvent.getNameCompetition();
            // An event with a null competition name joins the empty-string group.
            if (competitionName == null) {
                competitionName = "";
            }
            // Groups are built from runs of equal names. A competition that appears in two
            // separate runs after sorting yields two pairs, so names A, B, A give three groups.
            if (!Intrinsics.areEqual(currentCompetition, competitionName)) {
                if (currentCompetition != null) {
                    groups.add(new Pair(currentCompetition, currentEvents));
                }
                currentEvents = new ArrayList();
                currentCompetition = competitionName;
            }

            currentEvents.add(upcomingEvent);
        }
        // An empty input yields an empty list.
        if (currentCompetition != null && !currentEvents.isEmpty()) {
            groups.add(new Pair(currentCompetition, currentEvents));
        }
        return groups;
    }
}

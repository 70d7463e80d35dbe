/*
 * Orders upcoming events by sport order, ascending. compareValues puts a null sport order before
 * any number, and two nulls compare equal.
 */
package app.auth;

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SportOrderComparator implements Comparator<UpcomingEvent> {
    public final int compare(UpcomingEvent upcomingEvent, UpcomingEvent upcomingEvent2) {
        Integer sportOrder = upcomingEvent.getSportOrder();
        Integer sportOrder2 = upcomingEvent2.getSportOrder();
        return ComparisonsKt.compareValues(sportOrder, sportOrder2);
    }
}
